// Stand-in for the Baidu mobads SDK (not served by any registry): full-screen video. load() answers on the main Looper;
// show() puts a full-screen placeholder over the top activity and reports shown, completion, close.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

public class FullScreenVideoAd {
    private final Context context;
    private final String placeId;
    private final FullScreenVideoAdListener listener;
    private String appSid;
    private RequestParameters requestParameters;
    private boolean loaded;

    public FullScreenVideoAd(Context context, String placeId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.requestParameters = parameters;
    }

    /**
     * Loading always succeeds after one main-thread post, with no network fetch of a video as in
     * the SDK; useSurfaceView, appSid and the request parameters are never read.
     */
    public void load() {
        StandInScreen.post(() -> {
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        if (!loaded || !StandInScreen.showFullScreen(StandInScreen.activityOf(context),
                "Baidu full-screen video " + placeId, listener::onAdClick,
                listener::onAdShow,
                listener::playCompletion,
                () -> listener.onAdClose(1f))) {
            StandInScreen.post(() -> listener.onAdFailed("no ad to show"));
            return;
        }
        loaded = false;
    }

    public String getECPMLevel() {
        return XAdNativeResponse.ECPM_LEVEL;
    }

    public void biddingSuccess(String ecpmLevel) {
    }

    public void biddingFail(String reason, HashMap<String, Object> extra) {
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onAdLoaded();
    }
}
