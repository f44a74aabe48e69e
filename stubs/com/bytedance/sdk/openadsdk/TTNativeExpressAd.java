// Stand-in for the CSJ/Pangle ads SDK (not served by any registry): a template (express) ad. render() builds a
// plain view sized as requested and reports render success; the view reports its show when on screen, its clicks,
// and a tap on its close mark goes through the dislike callback. showInteractionExpressAd shows it as an
// interstitial over the activity, dismissed by its close mark.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private TTAppDownloadListener downloadListener;
    private final Map<String, Object> mediaExtra = StandIn.mediaExtra();
    private FrameLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private StandIn.Overlay interstitial;
    private boolean showReported;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    private float widthDp() {
        return slot.expressWidth > 0 ? slot.expressWidth : 320f;
    }

    private float heightDp() {
        return slot.expressHeight > 0 ? slot.expressHeight : widthDp() * 9f / 16f;
    }

    public View getExpressAdView() {
        if (view == null) {
            view = new FrameLayout(context);
            view.setBackgroundColor(Color.DKGRAY);
            float density = context.getResources().getDisplayMetrics().density;
            view.setMinimumHeight((int) (heightDp() * density));
            TextView label = StandIn.label(context, "Ad " + slot.codeId);
            label.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(view, StandIn.interactionType(slot));
                }
                StandIn.download(slot, downloadListener);
            });
            view.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView close = StandIn.label(context, "\u00d7");
            close.setOnClickListener(v -> onCloseMark());
            view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    StandIn.post(TTNativeExpressAd.this::reportShow);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    private void reportShow() {
        if (!showReported && listener != null && view != null && view.isAttachedToWindow()) {
            showReported = true;
            listener.onAdShow(view, StandIn.INTERACTION_LANDING_PAGE);
        }
    }

    private void onCloseMark() {
        if (interstitial != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (interstitial.dismiss()) {
                if (parent != null) {
                    parent.removeView(view);
                }
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        } else if (dislikeCallback != null) {
            dislikeCallback.onShow();
            dislikeCallback.onSelected(0, "Not interested", false);
        }
    }

    /**
     * Rendering here always succeeds once posted and onRenderFail is never called, whereas the SDK
     * renders the template and can report a render failure.
     */
    public void render() {
        StandIn.post(() -> {
            View v = getExpressAdView();
            if (listener != null) {
                listener.onRenderSuccess(v, widthDp(), heightDp());
            }
            reportShow();
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored here and the close mark just reports one fixed choice, whereas the
     * SDK uses the activity to show its dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * This is empty in this stub, which has no video to interrupt.
     */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    /** Shows the ad as an interstitial: its view in the middle of a placeholder over the activity. */
    public void showInteractionExpressAd(Activity activity) {
        if (interstitial != null) {
            return;
        }
        interstitial = new StandIn.Overlay(activity, "");
        interstitial.root.setBackgroundColor(0x99000000);
        interstitial.close.setVisibility(View.GONE);
        View v = getExpressAdView();
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        float density = activity.getResources().getDisplayMetrics().density;
        interstitial.root.addView(v, new FrameLayout.LayoutParams((int) (widthDp() * density),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
