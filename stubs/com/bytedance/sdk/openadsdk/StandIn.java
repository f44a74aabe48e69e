// Stand-in for the CSJ/Pangle ads SDK (not served by any registry): not an SDK class; the stand-ins' shared plumbing:
// answers are posted to the main Looper, and "showing" an ad puts up a plain placeholder over the activity's content.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class StandIn {
    /** How long a placeholder "video" runs before it counts as watched to the end. */
    static final long VIDEO_MS = 1500;
    /** How long a finished placeholder stays up before it closes by itself. */
    static final long CLOSE_MS = 1000;
    /** CSJ interaction type "landing page": the stand-in's ads are of this type unless their code id asks for a download. */
    static final int INTERACTION_LANDING_PAGE = 3;
    /** CSJ interaction type "download": ads whose code id starts with "download"; a click "downloads" the app. */
    static final int INTERACTION_DOWNLOAD = 4;
    private static final long DOWNLOAD_BYTES = 1024L * 1024L;

    private StandIn() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static int interactionType(AdSlot slot) {
        return slot.codeId != null && slot.codeId.startsWith("download") ? INTERACTION_DOWNLOAD : INTERACTION_LANDING_PAGE;
    }

    /** A click on a download-type ad: the app "downloads" at once (active, then finished); nothing gets installed. */
    static void download(AdSlot slot, TTAppDownloadListener listener) {
        if (listener == null || interactionType(slot) != INTERACTION_DOWNLOAD) {
            return;
        }
        String fileName = slot.codeId + ".apk";
        post(() -> {
            listener.onDownloadActive(DOWNLOAD_BYTES, DOWNLOAD_BYTES / 2, fileName, slot.codeId);
            listener.onDownloadFinished(DOWNLOAD_BYTES, fileName, slot.codeId);
        });
    }

    static void postDelayed(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    /** The media extra info the SDK hands out with every ad: the id of the request that brought it. */
    static Map<String, Object> mediaExtra() {
        Map<String, Object> map = new HashMap<>();
        map.put("request_id", UUID.randomUUID().toString());
        return map;
    }

    static String imageUrl(AdSlot slot, String kind) {
        return "file:///android_asset/standin/csj_" + slot.codeId + "_" + kind + "_" + slot.imageWidth + "x" + slot.imageHeight + ".png";
    }

    static TextView label(android.content.Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(24, 24, 24, 24);
        return tv;
    }

    /** A plain full-screen placeholder over an activity's content: a label in the middle and a close mark in a corner. */
    static final class Overlay {
        final FrameLayout root;
        final TextView label;
        final TextView close;
        private boolean dismissed;

        Overlay(Activity activity, String text) {
            root = new FrameLayout(activity);
            root.setBackgroundColor(Color.BLACK);
            root.setClickable(true);
            label = label(activity, text);
            root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            close = label(activity, "\u00d7");
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            ViewGroup content = activity.findViewById(android.R.id.content);
            ViewGroup parent = content != null ? content : (ViewGroup) activity.getWindow().getDecorView();
            parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        void onLabelClick(View.OnClickListener l) {
            label.setOnClickListener(l);
        }

        void onCloseClick(View.OnClickListener l) {
            close.setOnClickListener(l);
        }

        /** Removes the placeholder; true the first time only. */
        boolean dismiss() {
            if (dismissed) {
                return false;
            }
            dismissed = true;
            ViewGroup parent = (ViewGroup) root.getParent();
            if (parent != null) {
                parent.removeView(root);
            }
            return true;
        }

        boolean isDismissed() {
            return dismissed;
        }
    }
}
