/*
 * Posts a JSON object of device statistics to a URL built from the base URL and two decoded path
 * parts. A single instance is kept, and the caller's listeners receive the response or error
 * exactly as given.
 */
package com.telmeno.core.sensorsdata;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetworkHelper;

import org.json.JSONObject;

/**
 * 把设备的统计属性报给服务端（接口地址是隐藏字符串）。
 */
public final class SensorsDataReporter {

    private static final SensorsDataReporter instance = new SensorsDataReporter();

    private SensorsDataReporter() {
    }

    public static SensorsDataReporter getInstance() {
        return instance;
    }

    public void report(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The context is read at call time without a check, so report has to run after
        // AdCoreContext holds a context.
        NetRequest.builder(AdCoreContext.getContext())
                .url(NetworkHelper.buildUrl(NetworkHelper.getBaseUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .json(data)
                .method(Request.Method.POST)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }
}
