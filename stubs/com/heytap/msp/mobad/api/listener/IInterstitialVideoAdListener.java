// Stand-in for the Heytap/OPPO mobad SDK (not served by any registry): interstitial video callbacks.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialVideoAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onVideoPlayComplete();

    void onAdFailed(String message);

    void onAdFailed(int code, String message);
}
