// Stand-in for the Heytap/OPPO mobad SDK (not served by any registry): rewarded video. loadAd() answers on the main Looper; showAd()
// puts a full-screen placeholder over the top activity and reports start, reward, completion, close.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.StandInScreen;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

public class RewardVideoAd extends BiddingAd {
    private final Context context;
    private final String posId;
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        StandInScreen.post(() -> {
            ready = true;
            listener.onAdSuccess();
        });
    }

    public void showAd() {
        if (!ready || !StandInScreen.showFullScreen(StandInScreen.activityOf(context), "OPPO reward video " + posId,
                () -> listener.onAdClick(0),
                listener::onVideoPlayStart,
                () -> {
                    listener.onReward();
                    listener.onVideoPlayComplete();
                },
                () -> listener.onVideoPlayClose(StandInScreen.PLAY_MILLIS))) {
            StandInScreen.post(() -> listener.onVideoPlayError("no ad to show"));
            return;
        }
        ready = false;
    }

    public void destroyAd() {
        ready = false;
    }
}
