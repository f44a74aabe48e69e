// Stand-in for the Sigmob windad SDK (not served by any registry): splash ad. loadAd() answers on the main Looper; show(container)
// puts a plain placeholder into the container, reports shown, and closed after a short while (the
// placeholder is hidden then unless the request disabled that).
package com.sigmob.windad.Splash;

import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.StandInScreen;
import com.sigmob.windad.WindAdError;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;
    private View splashView;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        StandInScreen.post(() -> {
            ready = true;
            listener.onSplashAdLoadSuccess(request.getPlacementId());
        });
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        String placementId = request.getPlacementId();
        if (!ready || container == null) {
            StandInScreen.post(() -> listener.onSplashAdShowError(new WindAdError(600100, "no ad to show"), placementId));
            return;
        }
        ready = false;
        View view = StandInScreen.label(container.getContext(), "Sigmob splash " + placementId);
        view.setOnClickListener(v -> listener.onSplashAdClick(placementId));
        splashView = view;
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        StandInScreen.post(() -> listener.onSplashAdShow(placementId));
        StandInScreen.postDelayed(() -> {
            if (splashView != view) {
                return;
            }
            if (!request.isDisableAutoHideAd()) {
                removeView();
            }
            listener.onSplashAdClose(placementId);
        }, StandInScreen.PLAY_MILLIS);
    }

    public void destroy() {
        removeView();
        ready = false;
    }

    private void removeView() {
        View view = splashView;
        splashView = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
