/*
 * Shows short toasts with the application context: at once when called on the main thread, and by
 * posting to it from any other thread.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from any thread.
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the UI
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // Falls back to the given context when it has no application context.
        return Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, text, duration);
    }

    public static void show(final Context context, final CharSequence text) {
        if (context == null) {
            return;
        }
        // Off the main thread, the whole toast creation is posted along with show(), so the toast
        // is always made on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> makeText(context, text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    /**
     * Shows the same short toast as show, with no separate styling.
     */
    public static void showSuccess(Context context, CharSequence text) {
        show(context, text);
    }
}
