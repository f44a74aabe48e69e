// Stand-in for the GDT / Tencent ad SDK com.qq.e (not served by any registry): rewarded video. loadAD() answers on the main Looper; showAD()
// puts a full-screen placeholder over the top activity and reports shown, exposed, reward, completion, close.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandInScreen;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private final boolean volumeOn;
    private final String requestId = StandInScreen.newRequestId();
    private ServerSideVerificationOptions verificationOptions;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    /**
     * The options are only stored and never sent, unlike the SDK, which passes them to its server
     * for reward verification.
     */
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.verificationOptions = options;
    }

    public void loadAD() {
        // Loading always succeeds after one main-Looper post, so onError is never reported from
        // here, unlike the SDK's network load.
        StandInScreen.post(() -> {
            loaded = true;
            shown = false;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (!loaded || shown || !StandInScreen.showFullScreen(StandInScreen.activityOf(context),
                "GDT reward video " + posId, listener::onADClick,
                () -> {
                    listener.onADShow();
                    listener.onADExpose();
                },
                () -> {
                    Map<String, Object> reward = new HashMap<>();
                    reward.put("transId", requestId);
                    listener.onReward(reward);
                    listener.onVideoComplete();
                },
                listener::onADClose)) {
            StandInScreen.post(() -> listener.onError(new AdError(4014, "no ad to show")));
            return;
        }
        shown = true;
    }

    public boolean hasShown() {
        return shown;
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
}
