// Stand-in for the Sigmob windad SDK (not served by any registry): rewarded video. loadAd() answers on the main Looper; show()
// puts a full-screen placeholder over the top activity and reports start, reward, end, close.
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.StandInScreen;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;

/**
 * Loading never fails and the reward, reported just before the play end, always has isReward true,
 * since nothing is fetched or checked here, unlike the Sigmob SDK, which requests ads from its
 * servers.
 */
public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String placementId = request.getPlacementId();
        StandInScreen.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onRewardAdPreLoadSuccess(placementId);
                listener.onRewardAdLoadSuccess(placementId);
            }
        });
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(HashMap<String, String> options) {
        WindRewardVideoAdListener l = listener;
        String placementId = request.getPlacementId();
        if (l == null) {
            return;
        }
        if (!ready || !StandInScreen.showFullScreen(StandInScreen.activityOf(null), "Sigmob reward video " + placementId,
                () -> l.onRewardAdClicked(placementId),
                () -> l.onRewardAdPlayStart(placementId),
                () -> {
                    l.onRewardAdRewarded(new WindRewardInfo(true), placementId);
                    l.onRewardAdPlayEnd(placementId);
                },
                () -> l.onRewardAdClosed(placementId))) {
            StandInScreen.post(() -> l.onRewardAdPlayError(new WindAdError(600100, "no ad to show"), placementId));
            return;
        }
        ready = false;
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
