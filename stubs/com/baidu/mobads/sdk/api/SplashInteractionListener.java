// Stand-in for the Baidu mobads SDK (not served by any registry): callbacks of the splash ad.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdFailed(String message);

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdPresent();

    void onAdDismissed();

    void onAdClick();

    void onLpClosed();
}
