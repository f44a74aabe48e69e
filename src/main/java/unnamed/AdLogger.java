/*
 * Static pass-throughs to AppLog, so ad code can log without holding an instance. log, info and
 * logInfo all call AppLog.logInfo, and logError and logErrorMessage both call
 * AppLog.logErrorMessage. Either name in a group gives identical output.
 */
package unnamed;

/**
 * 广告核心日志：写到 {@link AppLog}。
 */
public class AdLogger {

    public static boolean isDebug() {
        return AppLog.isDebugEnabled();
    }

    public static void log(String tag, String msg) {
        AppLog.logInfo(tag, msg);
    }

    public static void info(String tag, String msg) {
        AppLog.logInfo(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        AppLog.logInfo(tag, msg);
    }

    public static void debug(String tag, String msg) {
        AppLog.logDebug(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        AppLog.logVerbose(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        AppLog.logWarning(tag, msg);
    }

    public static void logError(String tag, String msg) {
        AppLog.logErrorMessage(tag, msg);
    }

    public static void logErrorMessage(String tag, String msg) {
        AppLog.logErrorMessage(tag, msg);
    }
}
