/*
 * Writes one message to logcat through android.util.Log.println at the caller's priority, after
 * passing the text through the config's format method.
 */
package unnamed;

import android.util.Log;

/**
 * 日志输出通道：按 {@link AdConfig} 的格式写到 logcat，{@link #isLoggable} 决定是否输出。
 */
public class AdListener {

    private final AdConfig config;

    public AdListener(AdConfig config) {
        this.config = config;
    }

    /**
     * Accepts every priority and tag, so AdSdk forwards every message to this channel.
     */
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    public void log(int priority, String tag, String message) {
        // A null or empty tag falls back to config.tag, so log(Log.DEBUG, "", msg) is written
        // under the configured tag.
        String t = (tag == null || tag.isEmpty()) ? config.tag : tag;
        Log.println(priority, t, config.format(message));
    }
}
