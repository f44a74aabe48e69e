// Stand-in for the GDT / Tencent ad SDK com.qq.e (not served by any registry): splash ad. fetchAdOnly() answers on the main Looper;
// showAd(container) puts a plain placeholder into the container, reports presented, exposure and
// count-down ticks, and dismissed at the end.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandInScreen;

import java.util.Map;

public class SplashAD {
    private static final long TICK_MILLIS = 500;
    /** a loaded splash may be shown for half an hour */
    private static final long EXPIRE_MILLIS = 30 * 60 * 1000L;

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;
    private final String requestId = StandInScreen.newRequestId();
    private boolean loaded;

    /**
     * fetchDelay is stored but never used, whereas the SDK treats it as the time allowed for
     * fetching.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAdOnly() {
        // Always reports a load, with no network request, so onNoAD never comes from fetching in
        // this stub.
        StandInScreen.post(() -> {
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + EXPIRE_MILLIS);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            StandInScreen.post(() -> listener.onNoAD(new AdError(4014, "no ad to show")));
            return;
        }
        loaded = false;
        View view = StandInScreen.label(container.getContext(), "GDT splash " + posId);
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        StandInScreen.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
        for (long left = StandInScreen.PLAY_MILLIS; left >= 0; left -= TICK_MILLIS) {
            long millisLeft = left;
            StandInScreen.postDelayed(() -> listener.onADTick(millisLeft), StandInScreen.PLAY_MILLIS - left);
        }
        StandInScreen.postDelayed(() -> {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            listener.onADDismissed();
        }, StandInScreen.PLAY_MILLIS + 1);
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

    /**
     * Empty here, while the SDK reports bidding results to its server.
     */
    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }
}
