// Stand-in for the Sigmob windad SDK (not served by any registry): interstitial. loadAd() answers on the main Looper; show()
// puts a full-screen placeholder over the top activity and reports start, end, close.
package com.sigmob.windad.interstitial;

import com.sigmob.windad.StandInScreen;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;

/**
 * The bid token is ignored and nothing is fetched, so a load never fails here, unlike the Sigmob
 * SDK, which requests ads from its servers and can report onInterstitialAdLoadError.
 */
public class WindInterstitialAd {
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String placementId = request.getPlacementId();
        StandInScreen.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onInterstitialAdPreLoadSuccess(placementId);
                listener.onInterstitialAdLoadSuccess(placementId);
            }
        });
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(HashMap<String, String> options) {
        WindInterstitialAdListener l = listener;
        String placementId = request.getPlacementId();
        if (l == null) {
            return;
        }
        if (!ready || !StandInScreen.showFullScreen(StandInScreen.activityOf(null), "Sigmob interstitial " + placementId,
                () -> l.onInterstitialAdClicked(placementId),
                () -> l.onInterstitialAdPlayStart(placementId),
                () -> l.onInterstitialAdPlayEnd(placementId),
                () -> l.onInterstitialAdClosed(placementId))) {
            StandInScreen.post(() -> l.onInterstitialAdPlayError(new WindAdError(600100, "no ad to show"), placementId));
            return;
        }
        ready = false;
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
