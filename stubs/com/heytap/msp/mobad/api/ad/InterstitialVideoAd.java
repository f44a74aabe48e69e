// Stand-in for the Heytap/OPPO mobad SDK (not served by any registry): interstitial video. loadAd() answers on the main Looper;
// showAd() puts a full-screen placeholder over the activity and reports shown, completion, close.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.StandInScreen;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd extends BiddingAd {
    private final Activity activity;
    private final String posId;
    private final IInterstitialVideoAdListener listener;
    private boolean ready;

    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        StandInScreen.post(() -> {
            ready = true;
            listener.onAdReady();
        });
    }

    public void showAd() {
        if (!ready || !StandInScreen.showFullScreen(activity, "OPPO interstitial video " + posId, listener::onAdClick,
                listener::onAdShow, listener::onVideoPlayComplete, listener::onAdClose)) {
            StandInScreen.post(() -> listener.onAdFailed(-1, "no ad to show"));
            return;
        }
        ready = false;
    }

    public void destroyAd() {
        ready = false;
    }
}
