/*
 * Wraps android.util.Log so that each call first checks AppContext.isDebug() at the moment of
 * logging. The many aliases fall into three levels: info through log, debug through logd, and
 * error through error and logError.
 */
package com.syvetor.basis.utils;

import android.util.Log;

/**
 * Log output of the app; it writes only in debug builds.
 */
public class LogUtils {

    /**
     * Read on every call rather than cached, so logging follows the debug flag as it stands at
     * that moment.
     */
    private static boolean enabled() {
        return AppContext.isDebug();
    }

    public static void log(String tag, String msg) {
        if (enabled()) {
            // String.valueOf turns a null message into the text "null".
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void logd(String tag, String msg) {
        if (enabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        logd(tag, msg);
    }

    public static void debug(String tag, String msg) {
        logd(tag, msg);
    }

    /**
     * Uses the simple name of this class, "LogUtils", as the tag.
     */
    public static void debugMessage(String msg) {
        logd(LogUtils.class.getSimpleName(), msg);
    }

    public static void logi(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String tag, String msg) {
        log(tag, msg);
    }

    /**
     * An info-level line, the same as logi and info.
     */
    public static void a(String tag, String msg) {
        log(tag, msg);
    }

    /**
     * A debug-level line, the same as d and debug.
     */
    public static void c(String tag, String msg) {
        logd(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (enabled()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void logError(String tag, Throwable throwable) {
        if (enabled()) {
            // The message is the throwable's toString, or "null", and the stack trace is written
            // after it.
            Log.e(tag, String.valueOf(throwable), throwable);
        }
    }
}
