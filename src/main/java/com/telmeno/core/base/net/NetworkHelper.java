/*
 * Picks service addresses and environment keys according to the net mode reported by the module
 * service, joins address pieces into endpoint URLs, and builds the JSON envelope for requests.
 * prepareJson wraps the caller's data together with the common parameters from getCommonParams.
 * Those parameters are the product, channel, package and device identifiers read from
 * AdCoreContext. Every method is static and keeps no state; the only outside input is the mode
 * lookup.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络公共部分：按网络环境（测试 / 正式 / 预发）取服务地址，拼接口地址，组公共参数。
 */
public final class NetworkHelper {

    private NetworkHelper() {
    }

    /**
     * Falls back to mode 1 when no IModuleSceneAdService can be obtained, so address lookups still
     * produce a value when nothing is registered.
     */
    private static int netMode() {
        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        return service != null ? service.getNetMode() : 1;
    }

    /**
     * 当前网络环境的标识。
     */
    public static String getNetworkKey(Context context) {
        // Mode 0 and mode 2 each have their own key; every other value, including the fallback 1,
        // uses the last one.
        int mode = netMode();
        if (mode == 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (mode == 2) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /** 业务服务地址 */
    public static String getBaseUrl() {
        // Only mode 0 selects the first address; mode 1, mode 2 and any other value share the
        // second.
        return netMode() == 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /** 竞价与统计服务地址 */
    public static String getHostUrl() {
        return netMode() == 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Alias of getHostUrl, not of getBaseUrl.
     */
    public static String getHost() {
        return getHostUrl();
    }

    /**
     * 服务地址 + 服务名 + 接口路径。
     */
    public static String buildUrl(String baseUrl, String funName, String path) {
        // Plain concatenation: no slash is added or removed, so any separators must already be in
        // the parts. A null base becomes empty, and a null or empty name or path is skipped. For
        // example, base "h/", name "svc" and path "/x" give "h/svc/x".
        StringBuilder sb = new StringBuilder(baseUrl == null ? "" : baseUrl);
        if (!TextUtils.isEmpty(funName)) {
            sb.append(funName);
        }
        if (!TextUtils.isEmpty(path)) {
            sb.append(path);
        }
        return sb.toString();
    }

    public static String getAndroidId(Context context) {
        // The context must be non-null.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 请求公共参数：产品、渠道、包名、设备标识。
     */
    public static JSONObject getCommonParams(Context context) {
        // Each value is stored under a decoded field name. A JSONException is swallowed, which
        // leaves the object partly filled instead of failing the caller.
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreContext.getContextValue());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreContext.getChannel());
            // With a null context the value is null, and org.json's put then removes this key
            // rather than storing null.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), context != null ? context.getPackageName() : null);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreContext.getDeviceIds().getOaid());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreContext.getDeviceIds().getCdid());
        } catch (JSONException ignored) {
        }
        return params;
    }

    /**
     * 请求体：公共参数头 + 业务数据。
     */
    public static JSONObject prepareJson(JSONObject data) {
        // The body holds two entries: the common parameters, built from the global AdCoreContext
        // context, and the caller's data. A null data argument leaves that entry out.
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getCommonParams(AdCoreContext.getContext()));
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException ignored) {
        }
        return body;
    }
}
