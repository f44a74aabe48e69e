// Stand-in for the Shuzilm device-id SDK (cn.shuzilm.core, not served by any reachable registry). The real SDK asks its
// server for a device query id; that service cannot be reached here, so the query id comes back empty, asynchronously
// as in the SDK.
package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class Main {

    private static final Map<String, String> CONFIG = new HashMap<>();
    private static String appKey;

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void setConfig(String key, String value) {
        CONFIG.put(key, value);
    }

    public static String getQueryID(Context context, String channel, String message, int async, final Listener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.handler(""));
        }
        return "";
    }
}
