// Stand-in for the Baidu mobads SDK (not served by any registry): express interstitial. load() answers on the main Looper;
// show() puts a full-screen placeholder over the activity and reports exposure, then close.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public class ExpressInterstitialAd {
    private final Context context;
    private final String placeId;
    private ExpressInterstitialListener listener;
    private String appSid;
    private RequestParameters requestParameters;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.requestParameters = parameters;
    }

    /**
     * Loading always succeeds after one main-thread post, with no network request, so onAdFailed
     * and onNoAd are never called here, while the SDK can report that no ad was found.
     */
    public void load() {
        StandInScreen.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ExpressInterstitialListener l = listener;
        if (l == null) {
            return;
        }
        if (!ready || !StandInScreen.showFullScreen(activity, "Baidu interstitial " + placeId, l::onAdClick,
                l::onADExposed, null, l::onAdClose)) {
            StandInScreen.post(l::onADExposureFailed);
            return;
        }
        ready = false;
    }

    public String getECPMLevel() {
        return XAdNativeResponse.ECPM_LEVEL;
    }

    public void biddingFail(String reason, HashMap<String, Object> extra) {
    }
}
