// Stand-in for the Kuaishou ads + content SDK (not served by any registry): an interstitial. Showing it puts a plain
// placeholder over the activity and calls back: shown, video start, video end; its close mark closes it (skipped
// first if the video has not ended), then the page is dismissed.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

public class KsInterstitialAd {
    private final KsScene scene;
    private final Map<String, Object> mediaExtra = StandIn.mediaExtra();
    private AdInteractionListener listener;
    private boolean shown;

    KsInterstitialAd(KsScene scene) {
        this.scene = scene;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (shown) {
            return;
        }
        shown = true;
        StandIn.Overlay overlay = new StandIn.Overlay(activity, "Interstitial\n" + scene.posId
                + (config != null ? config.describe() : ""));
        overlay.root.setBackgroundColor(0x99000000);
        overlay.label.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        boolean[] finished = {false};
        overlay.close.setOnClickListener(v -> {
            if (overlay.isDismissed()) {
                return;
            }
            if (listener != null && !finished[0]) {
                listener.onSkippedAd();
            }
            overlay.dismiss();
            if (listener != null) {
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoPlayStart();
            }
        });
        StandIn.postDelayed(() -> {
            if (!overlay.isDismissed()) {
                finished[0] = true;
                if (listener != null) {
                    listener.onVideoPlayEnd();
                }
            }
        }, StandIn.VIDEO_MS);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
