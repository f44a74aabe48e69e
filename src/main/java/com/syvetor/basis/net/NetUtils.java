/*
 * Builds request addresses, common parameters, signatures and encoded bodies for the app's server
 * calls. A private environment() choice drives getHost, and every address builder starts from that
 * host plus the path prefix. Parameter helpers always work on a fresh JSONObject, signParams adds
 * a timestamp and signature to a copy, and the body builders compress the JSON text and
 * Base64-encode it. Keys and fixed address parts are supplied by StringDecoder.
 */
package com.syvetor.basis.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.CompressUtils;
import com.syvetor.basis.utils.CryptoUtils;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.UserInfoManager;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * Addresses, common parameters, signing and body encoding of the app's server requests. The server's addresses,
 * paths and parameter names are hidden like the other strings, so the addresses come out empty.
 */
public class NetUtils {

    /** Server environments: 0 production, 1 test, 2 pre-release (chosen in debug builds). */
    private static final String KEY_ENVIRONMENT = "server_environment";
    public static final int ENV_PRODUCTION = 0;
    public static final int ENV_TEST = 1;
    public static final int ENV_PRE = 2;

    /**
     * Release builds are pinned to production; only debuggable builds read the stored choice,
     * which defaults to production when nothing has been saved.
     */
    private static int environment() {
        if (!AppContext.isDebug()) {
            return ENV_PRODUCTION;
        }
        return PreferenceStore.getInstance().getInt(KEY_ENVIRONMENT, ENV_PRODUCTION);
    }

    public static boolean isTestEnv() {
        return environment() == ENV_TEST;
    }

    public static boolean isTestEnvironment() {
        return isTestEnv();
    }

    public static boolean isPreEnv() {
        return environment() == ENV_PRE;
    }

    public static boolean isDebug() {
        return AppContext.isDebug();
    }

    // addresses

    /** The server's address for the current environment. */
    public static String getHost(Context context) {
        // The default branch serves both ENV_PRODUCTION and any other stored number, so an unknown
        // value falls back to the production host.
        switch (environment()) {
            case ENV_TEST:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case ENV_PRE:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static String getHostUrl(Context context) {
        return getHost(context);
    }

    public static String getBaseUrl(Context context) {
        return getHost(context);
    }

    /** The path every API of the app starts with. */
    public static String getPathPrefix(Context context) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getUrl(String api, String path, Context context) {
        return getUrlWithHost(getHost(context), api, path, context);
    }

    public static String getUrlWithHost(String host, String api, String path, Context context) {
        // Order is host, prefix, api, path with no separators inserted.
        return host + getPathPrefix(context) + api + path;
    }

    public static String buildUrl(String host, String path, String version, Context context) {
        // Unlike getUrlWithHost, the version is appended after the path.
        return host + getPathPrefix(context) + path + version;
    }

    public static String buildUrl(String path, String host, boolean debug) {
        return host + path;
    }

    /** The address with its signature attached. */
    public static String buildUrl(String url, String sign, String algorithm) {
        // The two StringDecoder pieces go between the parts, giving url, piece, sign, piece,
        // algorithm.
        return url + StringDecoder.decode(new byte[]{}, new byte[]{}) + sign
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + algorithm;
    }

    /** The API's address, signed with the app key. */
    public static String sign(String path, String appKey, Context context) throws Exception {
        // The signature covers only the path, not the host or prefix, so switching environments
        // does not change it.
        String url = getHost(context) + getPathPrefix(context) + path;
        return buildUrl(url, CryptoUtils.sign(path, appKey, AppContext.getSignAlgorithm()), AppContext.getSignAlgorithm());
    }

    // identity

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null, and it becomes "" so the parameter is never null.
        return id == null ? "" : id;
    }

    public static String getToken(Context context) {
        return UserInfoManager.getInstance().getToken();
    }

    public static String getUserId(Context context) {
        // A logged-out user yields "" rather than a numeric id.
        return UserInfoManager.getInstance().isLoggedIn() ? String.valueOf(UserInfoManager.getInstance().getUserId()) : "";
    }

    // parameters

    /** The parameters every request carries: device, app version, system, user. */
    public static JSONObject getBaseParams(Context context) {
        JSONObject params = new JSONObject();
        try {
            // All five puts share one try, so a JSONException skips the puts after it and the
            // partly filled object is still returned.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionName(context));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getToken(context));
        } catch (JSONException ignored) {
        }
        return params;
    }

    public static JSONObject getBaseParams(Context context, boolean withUser) {
        JSONObject params = getBaseParams(context);
        if (!withUser) {
            // Removes the single key named by StringDecoder here; the rest of the base parameters
            // stay.
            params.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return params;
    }

    public static JSONObject getCommonParams(Context context) {
        return getBaseParams(context);
    }

    /** The common request header; {@code secure} marks requests whose body is encrypted, {@code activated} a device already registered. */
    public static JSONObject buildCommonHeader(Context context, boolean secure, boolean activated) {
        // The header is the base parameters with two boolean flags added to that same new object.
        JSONObject header = getBaseParams(context);
        try {
            header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secure);
            header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activated);
        } catch (JSONException ignored) {
        }
        return header;
    }

    /**
     * Makes a shallow copy: top-level keys are new entries, but nested objects and arrays are the
     * same instances. A null input gives an empty object.
     */
    public static JSONObject copyParams(JSONObject params) {
        JSONObject copy = new JSONObject();
        if (params == null) {
            return copy;
        }
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                copy.put(key, params.opt(key));
            } catch (JSONException ignored) {
            }
        }
        return copy;
    }

    public static JSONObject createParams(JSONObject params) {
        return copyParams(params);
    }

    public static JSONObject createParams(int code) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        } catch (JSONException ignored) {
        }
        return params;
    }

    public static JSONObject createParamJson(JSONObject params) {
        return copyParams(params);
    }

    /** The parameters with their signature (over their text, keyed with the user's token) added. */
    public static JSONObject signParams(JSONObject params, Context context) {
        // Works on a copy, so the caller's object gets no timestamp or signature. With null params
        // the copy is empty and params.toString() throws after the timestamp is put; the catch
        // then returns an object holding only the timestamp.
        JSONObject signed = copyParams(params);
        try {
            long time = System.currentTimeMillis();
            signed.put(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
            signed.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    CryptoUtils.sign(params.toString() + time, getToken(context) + getDeviceId(context), AppContext.getSignAlgorithm()));
        } catch (Exception ignored) {
        }
        return signed;
    }

    // bodies

    /** The body of a request: the parameters compressed and Base64-encoded (plain JSON in debug builds). */
    public static String buildBody(JSONObject params, boolean debug) {
        // Debug builds send readable JSON; every other path compresses and encodes.
        if (debug) {
            return params.toString();
        }
        return encode(params);
    }

    public static String buildRequestBody(JSONObject params, Context context) {
        return encode(params);
    }

    public static String encrypt(JSONObject params, Context context) {
        return encode(params);
    }

    public static String encodeParams(JSONObject params, String algorithm) {
        return encode(params);
    }

    private static String encode(JSONObject params) {
        // UTF-8 bytes are compressed, then Base64-encoded with NO_WRAP so the body is one line
        // with no line breaks.
        byte[] compressed = CompressUtils.compress(params.toString().getBytes(StandardCharsets.UTF_8), 3);
        return Base64.encodeToString(compressed, Base64.NO_WRAP);
    }

    private static String versionName(Context context) {
        try {
            // If the package lookup fails, the catch returns "".
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
