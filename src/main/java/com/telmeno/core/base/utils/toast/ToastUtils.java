/*
 * Shows toasts from any thread by posting to a handler bound to the main looper, which Toast
 * needs.
 */
package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示：在主线程上显示一条 Toast；空文字不显示。
 */
public final class ToastUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(Context context, String message) {
        show(context, message, false);
    }

    public static void show(final Context context, final String message, final boolean longDuration) {
        // A null context or a null or empty message is skipped without notice.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // Uses the application context so the posted toast does not hold an Activity that may
        // finish before the post runs; the passed context is used when it has no application
        // context.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                makeText(appContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Creates the toast without showing it; it must run on a thread with a Looper, which show
     * ensures by posting to the main handler.
     */
    public static Toast makeText(Context context, String message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
