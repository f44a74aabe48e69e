// Stand-in for the Kuaishou ads + content SDK (not served by any registry): a full-screen video. Showing it puts a
// plain placeholder over the activity and calls back: video start, video end, page dismissed (or skipped, dismissed
// when the close mark is tapped before the end).
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

public class KsFullScreenVideoAd {
    private final KsScene scene;
    private final Map<String, Object> mediaExtra = StandIn.mediaExtra();
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd(KsScene scene) {
        this.scene = scene;
    }

    /** The ad's price in cents; the stand-in's ads carry none. */
    public int getECPM() {
        return 0;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    /** Usable until it has been shown once. */
    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (shown) {
            return;
        }
        shown = true;
        StandIn.Overlay overlay = new StandIn.Overlay(activity, "Full-screen video\n" + scene.posId
                + (config != null ? config.describe() : ""));
        overlay.label.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        boolean[] finished = {false};
        Runnable close = () -> {
            if (overlay.dismiss() && listener != null) {
                listener.onPageDismiss();
            }
        };
        overlay.close.setOnClickListener(v -> {
            if (!finished[0] && !overlay.isDismissed() && listener != null) {
                listener.onSkippedVideo();
            }
            close.run();
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onVideoPlayStart();
            }
        });
        StandIn.postDelayed(() -> {
            if (overlay.isDismissed()) {
                return;
            }
            finished[0] = true;
            if (listener != null) {
                listener.onVideoPlayEnd();
            }
            StandIn.postDelayed(close, StandIn.CLOSE_MS);
        }, StandIn.VIDEO_MS);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
