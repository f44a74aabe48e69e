/*
 * Static logging helpers that write to Android's Log only while a global debug flag set through
 * setDebugEnabled is on. The debug and error paths build each tag from the given tag, add a prefix
 * when needed, and append the caller's file name and line number. They find the caller by scanning
 * the current thread's stack for the first frame after this class's own frames. The info, verbose
 * and throwable-error overloads accept input but drop it, and toastError shows a toast through
 * ToastUtils before logging.
 */
package com.telmeno.core.contentsdk.base;

import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.toast.ToastUtils;

public final class DebugLog {
    /**
     * Read by every logging path; while false, logDebug, the string logError, logException and the
     * toast in toastError do nothing.
     */
    private static boolean debugEnabled;

    /**
     * Throws on any construction, including through reflection, so only the static members are
     * usable.
     */
    private DebugLog() {
        throw new RuntimeException(DebugLog.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Each one-argument overload forwards a fixed default tag to its two-argument form.
     */
    public static void logDebug(String msg) {
        logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
    }

    public static void logDebug(String tag, String msg) {
        if (!debugEnabled) return;
        Log.d(buildTag(tag), msg);
    }

    public static void logError(String msg) {
        logError(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
    }

    public static void logError(String tag, String msg) {
        if (!debugEnabled) return;
        Log.e(buildTag(tag), msg);
    }

    public static void logException(Throwable throwable) {
        logException(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
    }

    public static void logException(String tag, Throwable throwable) {
        if (!debugEnabled) return;
        // A null or empty message leaves nothing to log, so the full stack trace is printed to
        // standard error instead; otherwise only the message is logged, without the trace.
        if (TextUtils.isEmpty(throwable.getMessage())) {
            throwable.printStackTrace();
        } else {
            Log.e(buildTag(tag), throwable.getMessage());
        }
    }

    public static void logInfo(String msg) {
        logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
    }

    public static void logInfo(String tag, String msg) {
        // Info output is disabled; messages are dropped.
    }

    public static void logVerbose(String msg) {
        logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
    }

    public static void logVerbose(String tag, String msg) {
        // Verbose output is disabled; messages are dropped.
    }

    public static void logError(Throwable throwable) {
        logError(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
    }

    public static void logError(String tag, Throwable throwable) {
        // Throwable error output is disabled; nothing is logged.
    }

    public static void toastError(String tag, String msg) {
        if (debugEnabled) {
            ToastUtils.show(AdCoreContext.getContext(), msg);
        }

        // Runs whatever the flag is, but logError returns at once when debugging is off, so with
        // the flag off this call has no effect.
        logError(tag, msg);
    }

    public static void toastError(String msg) {
        if (debugEnabled) {
            ToastUtils.show(AdCoreContext.getContext(), msg);
        }

        logError(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
    }

    private static String buildTag(String tag) {
        // Null or empty tags fall back to the default, and other tags get the prefix only when
        // they don't already start with it, so the prefix is never added twice.
        if (tag == null || tag.length() == 0) {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (!tag.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(tag);
        }

        StackTraceElement callerElement = findCallerElement();

        // The caller-location suffix is added only when a frame outside this class was found;
        // otherwise the tag is returned as is.
        if (callerElement != null) {
            tag = tag.concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(callerElement.getFileName()).concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(String.valueOf(callerElement.getLineNumber())).concat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tag;
    }

    private static StackTraceElement findCallerElement() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        boolean found = false;
        String debugLogName = DebugLog.class.getName();
        // The first frame after this class's frames is the caller.
        for (StackTraceElement ste : stackTrace) {
            if (ste.getClassName().equals(debugLogName)) {
                found = true;
            } else if (found) {
                return ste;
            }
        }
        // Reached only when no frame follows this class's frames.
        return null;
    }
}
