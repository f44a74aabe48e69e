// Stand-in for the Kuaishou ads + content SDK (not served by any registry): a rewarded video. Showing it puts a
// plain placeholder over the activity and calls back: video start, reward verified, video end, page dismissed.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

/**
 * The reward is always granted. Once the placeholder has stayed up VIDEO_MS without being
 * dismissed, onRewardVerify fires with no condition. The step, extra-reward, skip-to-end and
 * play-error callbacks are never called here, though the real SDK can call them.
 */
public class KsRewardVideoAd {
    private final KsScene scene;
    private final Map<String, Object> mediaExtra = StandIn.mediaExtra();
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd(KsScene scene) {
        this.scene = scene;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    /** Usable until it has been shown once. */
    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (shown) {
            return;
        }
        shown = true;
        StandIn.Overlay overlay = new StandIn.Overlay(activity, "Rewarded video\n" + scene.posId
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
            if (finished[0]) {
                close.run();
            }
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
                listener.onRewardVerify();
                listener.onVideoPlayEnd();
            }
            StandIn.postDelayed(close, StandIn.CLOSE_MS);
        }, StandIn.VIDEO_MS);
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
