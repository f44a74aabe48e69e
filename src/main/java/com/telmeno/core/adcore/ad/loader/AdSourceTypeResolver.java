/*
 * Maps a loader to its ad form by testing its concrete class against a fixed set of worker
 * classes; a loader that matches none of them gives null.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

import unnamed.GdtBannerAdWorker;
import unnamed.GdtInterstitial;
import unnamed.GdtInterstitialAdWorker;
import unnamed.GdtNativeAd;
import unnamed.NativeExpressBannerAd;
import unnamed.RewardVideoAdWorker2;
import unnamed.SplashAdAdapter;
import unnamed.TencentNativeAdWorker;

/**
 * 广点通各形式的 loader 共用一个基类，由 loader 的具体类型得出它的广告形式。
 */
public final class AdSourceTypeResolver {

    private AdSourceTypeResolver() {
    }

    public static AdSourceType resolve(AdLoader loader) {
        // Checks run in order and the first match wins, so a class that extends more than one of
        // these types gets the earliest form listed.
        if (loader instanceof RewardVideoAdWorker2) {
            return AdSourceType.REWARD_VIDEO;
        }
        if (loader instanceof SplashAdAdapter) {
            return AdSourceType.SPLASH;
        }
        if (loader instanceof GdtBannerAdWorker || loader instanceof NativeExpressBannerAd) {
            return AdSourceType.BANNER;
        }
        // GdtInterstitial maps to full video and is tested before GdtInterstitialAdWorker, which
        // maps to interaction.
        if (loader instanceof GdtInterstitial) {
            return AdSourceType.FULL_VIDEO;
        }
        if (loader instanceof GdtInterstitialAdWorker) {
            return AdSourceType.INTERACTION;
        }
        if (loader instanceof GdtNativeAd || loader instanceof TencentNativeAdWorker) {
            return AdSourceType.FEED;
        }
        return null;
    }
}
