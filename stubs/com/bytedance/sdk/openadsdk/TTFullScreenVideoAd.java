// Stand-in for the CSJ/Pangle ads SDK (not served by any registry): a full-screen video. Showing it puts a plain
// placeholder over the activity and calls back: shown, video complete, closed (or skipped, closed when the close
// mark is tapped before the end).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Map;

public class TTFullScreenVideoAd {
    private final AdSlot slot;
    private TTAppDownloadListener downloadListener;
    private final Map<String, Object> mediaExtra = StandIn.mediaExtra();
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        StandIn.Overlay overlay = new StandIn.Overlay(activity, "Full-screen video\n" + slot.codeId);
        overlay.onLabelClick(v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
            StandIn.download(slot, downloadListener);
        });
        boolean[] finished = {false};
        Runnable close = () -> {
            if (overlay.dismiss() && listener != null) {
                listener.onAdClose();
            }
        };
        overlay.onCloseClick(v -> {
            if (!finished[0] && !overlay.isDismissed() && listener != null) {
                listener.onSkippedVideo();
            }
            close.run();
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        // The video here always counts as complete after a fixed StandIn.VIDEO_MS and then closes
        // by itself CLOSE_MS later. The real SDK plays the ad's own video.
        StandIn.postDelayed(() -> {
            if (overlay.isDismissed()) {
                return;
            }
            finished[0] = true;
            if (listener != null) {
                listener.onVideoComplete();
            }
            StandIn.postDelayed(close, StandIn.CLOSE_MS);
        }, StandIn.VIDEO_MS);
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene) {
        showFullScreenVideoAd(activity);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
