package com.syvetor.basis.utils;

import android.app.Application;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * The analytics (SensorsData) side of the app: start-up, user id, properties, and the bridge that lets H5 pages in a
 * WebView report through the app.
 */
public class WebViewHelper {

    private static boolean initialized;

    public static synchronized void init(Application application) {
        if (initialized || application == null) {
            return;
        }
        initialized = true;
        // the analytics server address is hidden like the other addresses
        SAConfigOptions options = new SAConfigOptions(StringDecoder.decode(new byte[]{}, new byte[]{}));
        options.enableLog(AppContext.isDebug());
        SensorsDataAPI.startWithConfigOptions(application, options);
    }

    /** Registers properties: sent with every event ({@code superProperties}) or set once on the user's profile. */
    public static void setProperties(JSONObject properties, boolean superProperties) {
        if (properties == null) {
            return;
        }
        if (superProperties) {
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } else {
            SensorsDataAPI.sharedInstance().profileSet(properties);
        }
    }

    /** Sets properties on the user's profile; {@code once} keeps a value already there. */
    public static void report(JSONObject properties, boolean once) {
        if (properties == null) {
            return;
        }
        if (once) {
            SensorsDataAPI.sharedInstance().profileSetOnce(properties);
        } else {
            SensorsDataAPI.sharedInstance().profileSet(properties);
        }
    }

    public static void setUserId(Object userId) {
        if (userId != null) {
            SensorsDataAPI.sharedInstance().login(String.valueOf(userId));
        }
    }

    public static void clearUserId() {
        SensorsDataAPI.sharedInstance().logout();
    }

    /** Lets the H5 page in the WebView send its analytics through the app. */
    public static void setup(WebView webView) {
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, false, true);
        }
    }

    public static void configure(WebView webView) {
        setup(webView);
    }
}
