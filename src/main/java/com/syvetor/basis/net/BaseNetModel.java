package com.syvetor.basis.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.CryptoUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * Base of the app's API clients: the shared request queue, the common parameters every request carries, and the
 * client's address ({@link #getBaseUrl()}, a path on the app's server).
 */
public abstract class BaseNetModel {

    protected final Context context;
    protected final RequestQueue requestQueue;
    /** The common parameters (device, version, user) every request of this client starts from. */
    protected final JSONObject baseParams;
    protected final JSONObject sharedParams;
    protected final JSONObject commonParams;

    protected BaseNetModel(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.requestQueue = NetClientQueue.get(this.context);
        this.baseParams = NetUtils.getBaseParams(this.context);
        this.sharedParams = baseParams;
        this.commonParams = baseParams;
    }

    /** The client's path on the server. */
    protected abstract String getBaseUrl();

    /** The client's full service path (path prefix and client path). */
    protected String getServicePath() {
        return NetUtils.getPathPrefix(context) + getBaseUrl();
    }

    protected String getApiVersion() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    protected String getPath() {
        return getServicePath();
    }

    /** The server's address for the current environment. */
    protected String getHost() {
        return NetUtils.getHost(context);
    }

    /** The app key the server knows the app by (from the app's meta-data). */
    protected String getAppKey() {
        return MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The signature of the client's path with the app key. */
    protected String getSign() {
        try {
            return CryptoUtils.sign(getServicePath(), String.valueOf(getAppKey()), AppContext.getSignAlgorithm());
        } catch (Exception e) {
            return "";
        }
    }
}
