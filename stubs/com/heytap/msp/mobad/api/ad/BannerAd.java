// Stand-in for the Heytap/OPPO mobad SDK (not served by any registry): banner. loadAd() answers on the main Looper with a plain
// placeholder view, shown once it is on screen.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;

import com.heytap.msp.mobad.api.StandInScreen;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd extends BiddingAd {
    private final Activity activity;
    private final String posId;
    private IBannerAdListener listener;
    private View adView;

    public BannerAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Any non-null activity gives a ready banner here, whereas the SDK's load depends on the
        // ad server and can fail when there is no fill.
        StandInScreen.post(() -> {
            IBannerAdListener l = listener;
            if (activity == null) {
                if (l != null) {
                    l.onAdFailed(-1, "no activity");
                }
                return;
            }
            View view = StandInScreen.label(activity, "OPPO banner " + posId);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            });
            StandInScreen.whenAttached(view, () -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            });
            adView = view;
            if (l != null) {
                l.onAdReady();
            }
        });
    }

    public View getAdView() {
        return adView;
    }

    public void destroyAd() {
        adView = null;
        listener = null;
    }
}
