/*
 * Adapts NetUtils for callers that hold an AppInfo: each method unwraps the AppInfo's context or
 * forwards straight to NetUtils. The host comes from NetUtils' environment choice, and parameters
 * are copied before signing, so a caller's own JSONObject is not modified.
 */
package com.syvetor.basis.net;

import android.content.Context;

import com.syvetor.basis.utils.AppInfo;

import org.json.JSONObject;

/**
 * {@link NetUtils} for callers that describe the app with an {@link AppInfo}.
 */
public class NetUrls {

    public static boolean isTestServer() {
        return NetUtils.isTestEnv();
    }

    /** The server's address in the given environment. */
    public static String getBaseUrl(int environment) {
        // Passes a null context; getHost chooses the host from the stored environment and does not
        // read the context.
        return NetUtils.getHost(null);
    }

    public static String resolveHost(AppInfo app) {
        return NetUtils.getHost(app.getContext());
    }

    public static String buildUrl(String host, String path, String servicePath, AppInfo app) {
        // Plain concatenation with no separators added, so the parts must carry their own slashes:
        // host "h", servicePath "/svc", path "/p" give "h/svc/p".
        return host + servicePath + path;
    }

    public static JSONObject createParams(JSONObject params) {
        return NetUtils.copyParams(params);
    }

    public static JSONObject sign(JSONObject params, AppInfo app) {
        return NetUtils.signParams(params, app.getContext());
    }

    public static String getUserId(Context context) {
        return NetUtils.getUserId(context);
    }
}
