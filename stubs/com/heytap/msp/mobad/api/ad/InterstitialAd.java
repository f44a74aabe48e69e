// Stand-in for the Heytap/OPPO mobad SDK (not served by any registry): interstitial. loadAd() answers on the main Looper; showAd()
// puts a full-screen placeholder over the activity and reports shown, then close.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.StandInScreen;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends BiddingAd {
    private final Activity activity;
    private final String posId;
    private IInterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInScreen.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdReady();
            }
        });
    }

    public void showAd() {
        IInterstitialAdListener l = listener;
        if (l == null) {
            return;
        }
        if (!ready || !StandInScreen.showFullScreen(activity, "OPPO interstitial " + posId, l::onAdClick,
                l::onAdShow, null, l::onAdClose)) {
            StandInScreen.post(() -> l.onAdFailed(-1, "no ad to show"));
            return;
        }
        ready = false;
    }

    public void destroyAd() {
        ready = false;
    }
}
