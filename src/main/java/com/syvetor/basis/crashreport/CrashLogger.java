package com.syvetor.basis.crashreport;

import android.util.Log;

import com.syvetor.basis.utils.AppContext;

/**
 * Log output of the crash-report screens; it writes only in debug builds.
 */
public class CrashLogger {

    public static void e(String tag, String msg, Throwable throwable) {
        if (AppContext.isDebug()) {
            Log.e(tag, msg, throwable);
        }
    }
}
