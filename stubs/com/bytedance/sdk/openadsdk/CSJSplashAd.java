// Stand-in for the CSJ/Pangle ads SDK (not served by any registry): a splash ad. showSplashView puts a plain splash
// view into the container and calls back: shown, then closed by its skip mark or when its countdown ends. With a
// click-eye listener set, the closing splash first offers a small "click-eye" view, which closes by itself later.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

public class CSJSplashAd {
    /** Close types reported to onSplashAdClose. */
    static final int CLOSE_SKIP = 1;
    static final int CLOSE_COUNT_DOWN_OVER = 2;
    private static final long COUNT_DOWN_MS = 3000;
    private static final long CLICK_EYE_MS = 5000;

    private final Context context;
    private final AdSlot slot;
    private TTAppDownloadListener downloadListener;
    private final Map<String, Object> mediaExtra = StandIn.mediaExtra();
    private FrameLayout splashView;
    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;
    private boolean shown;
    private boolean closed;

    CSJSplashAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public int getInteractionType() {
        return StandIn.interactionType(slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = new FrameLayout(context);
            splashView.setBackgroundColor(Color.BLACK);
            TextView label = StandIn.label(context, "Splash ad\n" + slot.codeId);
            label.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSplashAdClick(this);
                }
                StandIn.download(slot, downloadListener);
            });
            splashView.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView skip = StandIn.label(context, "Skip");
            skip.setOnClickListener(v -> close(CLOSE_SKIP));
            splashView.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        if (shown || container == null) {
            return;
        }
        shown = true;
        View v = getSplashView();
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        StandIn.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        // The splash always closes here after a fixed COUNT_DOWN_MS of 3000 ms, with no countdown
        // shown, whatever the slot asks.
        StandIn.postDelayed(() -> close(CLOSE_COUNT_DOWN_OVER), COUNT_DOWN_MS);
    }

    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        if (clickEyeListener != null) {
            clickEyeListener.onSplashClickEyeReadyToShow(this);
        }
        if (listener != null) {
            listener.onSplashAdClose(this, closeType);
        }
    }

    /** Puts the small click-eye view into the container; a tap reports a click, and it closes by itself. */
    public void showSplashClickEyeView(ViewGroup container) {
        if (container == null) {
            return;
        }
        TextView eye = StandIn.label(context, "Ad");
        eye.setBackgroundColor(Color.DKGRAY);
        eye.setOnClickListener(v -> {
            if (clickEyeListener != null) {
                clickEyeListener.onSplashClickEyeClick();
            }
        });
        container.addView(eye, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        StandIn.postDelayed(() -> {
            if (eye.getParent() != null) {
                ((ViewGroup) eye.getParent()).removeView(eye);
                if (clickEyeListener != null) {
                    clickEyeListener.onSplashClickEyeClose();
                }
            }
        }, CLICK_EYE_MS);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
