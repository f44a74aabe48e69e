/*
 * A lazily created singleton that shows a tip as a long toast and later hides it. Both steps are
 * posted to the main thread, so callers may be on any thread, and each new tip cancels the one
 * before.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 视频广告播放时的提示语：开始播放时显示，播放结束或关闭时收起。
 */
public class VideoTipsController {

    private static volatile VideoTipsController instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Toast toast;

    private VideoTipsController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VideoTipsController getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoTipsController.class) {
                if (instance == null) {
                    instance = new VideoTipsController(context);
                }
            }
        }
        return instance;
    }

    public void showTips(String tips) {
        // Null or empty text is ignored and leaves any tip that is already showing.
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        handler.post(() -> {
            cancel();
            toast = Toast.makeText(context, tips, Toast.LENGTH_LONG);
            toast.show();
        });
    }

    public void dismissTips() {
        handler.post(this::cancel);
    }

    /**
     * Only ever run from runnables on the main-thread handler, so the toast field is touched from
     * one thread.
     */
    private void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
