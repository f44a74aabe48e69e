// Stand-in for the GDT / Tencent ad SDK com.qq.e (not served by any registry): the interstitial (half or full screen). Loading answers on the
// main Looper; showing puts a full-screen placeholder over the activity and reports opened, exposure,
// video start and completion, then close.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandInScreen;

import java.util.Map;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final String requestId = StandInScreen.newRequestId();
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> options, String token) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoOption(VideoOption videoOption) {
        // The option is stored but never read here, while the GDT SDK applies it to the
        // interstitial's video.
        this.videoOption = videoOption;
    }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    private void load() {
        // Loading always succeeds here after one main-Looper post, with no request made, whereas
        // the GDT SDK fetches an ad and can answer onNoAD.
        StandInScreen.post(() -> {
            loaded = true;
            listener.onADReceive();
            listener.onRenderSuccess();
            listener.onVideoCached();
        });
    }

    public void show(Activity activity) {
        showOn(activity);
    }

    public void showFullScreenAD(Activity activity) {
        showOn(activity);
    }

    private void showOn(Activity activity) {
        Activity host = activity != null ? activity : this.activity;
        if (!loaded || !StandInScreen.showFullScreen(host, "GDT interstitial " + posId, listener::onADClicked,
                () -> {
                    listener.onADOpened();
                    listener.onADExposure();
                    if (mediaListener != null) {
                        mediaListener.onVideoStart();
                    }
                },
                () -> {
                    if (mediaListener != null) {
                        mediaListener.onVideoComplete();
                    }
                },
                listener::onADClosed)) {
            StandInScreen.post(() -> listener.onNoAD(new AdError(4014, "no ad to show")));
            return;
        }
        loaded = false;
    }

    public int getECPM() {
        return StandInScreen.ECPM;
    }

    public String getECPMLevel() {
        return String.valueOf(StandInScreen.ECPM);
    }

    public Map<String, Object> getExtraInfo() {
        return StandInScreen.extraInfo(requestId);
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }

    public void destroy() {
        loaded = false;
    }
}
