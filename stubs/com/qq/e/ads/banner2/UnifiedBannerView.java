// Stand-in for the GDT / Tencent ad SDK com.qq.e (not served by any registry): the banner view. loadAD() answers on the main Looper and
// fills the view with a plain placeholder, exposed once it is on screen.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.StandInScreen;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private final String requestId = StandInScreen.newRequestId();
    private int refreshSeconds;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> options, String token) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
        // The interval is only stored, so this stub shows one placeholder and never reloads it,
        // unlike the GDT banner, which refreshes itself on this interval.
        refreshSeconds = seconds;
    }

    public void loadAD() {
        StandInScreen.post(() -> {
            removeAllViews();
            addView(StandInScreen.label(getContext(), "GDT banner " + posId), new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setOnClickListener(v -> listener.onADClicked());
            StandInScreen.whenAttached(this, listener::onADExposure);
            listener.onADReceive();
        });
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
        removeAllViews();
    }
}
