// Stand-in for the CSJ/Pangle ads SDK (not served by any registry): a rewarded video. Showing it puts a plain
// placeholder over the activity and calls back: shown, reward verified (and arrived), video complete, closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public class TTRewardVideoAd {
    /** Rewarded ads stay valid this long after loading. */
    private static final long VALID_MS = 60L * 60L * 1000L;

    private final AdSlot slot;
    private final Map<String, Object> mediaExtra = StandIn.mediaExtra();
    private final long expirationTimestamp = System.currentTimeMillis() + VALID_MS;
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private boolean shown;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        StandIn.Overlay overlay = new StandIn.Overlay(activity, "Rewarded video\n" + slot.codeId);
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
            if (finished[0]) {
                close.run();
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        StandIn.postDelayed(() -> {
            if (overlay.isDismissed()) {
                return;
            }
            finished[0] = true;
            overlay.label.setText("Rewarded video\n" + slot.codeId + "\n\u2713");
            if (listener != null) {
                // This stub always reports the reward as verified, with amount 0 and an empty
                // name, whereas the SDK reports the reward configured for the ad and the real
                // verification result.
                listener.onRewardVerify(true, 0, "", 0, "");
                listener.onRewardArrived(true, 0, new Bundle());
                listener.onVideoComplete();
            }
            StandIn.postDelayed(close, StandIn.CLOSE_MS);
        }, StandIn.VIDEO_MS);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
