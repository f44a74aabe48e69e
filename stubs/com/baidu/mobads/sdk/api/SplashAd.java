// Stand-in for the Baidu mobads SDK (not served by any registry): splash ad. load() answers on the main Looper; show(container)
// puts a plain placeholder into the container, reports it presented, and dismissed after a short while.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class SplashAd {
    private final Context context;
    private final String placeId;
    private final RequestParameters parameters;
    private final SplashInteractionListener listener;
    private String appSid;
    private boolean loaded;
    private View splashView;

    public SplashAd(Context context, String placeId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.placeId = placeId;
        this.parameters = parameters;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    /**
     * Loading always succeeds after one main-thread post, with no network request as in the SDK.
     */
    public void load() {
        StandInScreen.post(() -> {
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || container == null) {
            StandInScreen.post(() -> listener.onAdFailed("no ad to show"));
            return;
        }
        loaded = false;
        View view = StandInScreen.label(container.getContext(), "Baidu splash " + placeId);
        view.setOnClickListener(v -> listener.onAdClick());
        splashView = view;
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        StandInScreen.post(listener::onAdPresent);
        // The check that splashView is still this view means a destroy() before the delay ends
        // removes the view without also reporting onAdDismissed.
        StandInScreen.postDelayed(() -> {
            if (splashView == view) {
                removeView();
                listener.onAdDismissed();
            }
        }, StandInScreen.PLAY_MILLIS);
    }

    public void destroy() {
        removeView();
    }

    private void removeView() {
        View view = splashView;
        splashView = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public String getECPMLevel() {
        return XAdNativeResponse.ECPM_LEVEL;
    }

    public void biddingSuccess(String ecpmLevel) {
    }

    public void biddingFail(String reason, HashMap<String, Object> extra) {
    }
}
