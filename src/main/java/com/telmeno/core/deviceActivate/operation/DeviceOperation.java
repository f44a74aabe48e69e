/*
 * Asks the server whether this device is in the control group and reports the answer through an
 * OperationListener. The request posts NetworkHelper's common parameters to a URL built from the
 * base URL and two decoded path parts. The boolean field of the reply goes to onResult, and a
 * failed request goes to onFailed.
 */
package com.telmeno.core.deviceActivate.operation;

import com.android.volley.Request;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetworkHelper;

import org.json.JSONObject;

/**
 * 设备运营状态：向服务端查询本设备是否在对照组。接口地址是隐藏字符串，请求失败时回调 onFailed。
 */
public class DeviceOperation {

    private static final DeviceOperation INSTANCE = new DeviceOperation();

    public static DeviceOperation getInstance() {
        return INSTANCE;
    }

    public void requestStatus(final OperationListener listener) {
        // With no core context, onFailed runs synchronously before this method returns, so callers
        // must be ready for a callback during the call itself.
        if (AdCoreContext.getContext() == null) {
            listener.onFailed();
            return;
        }
        NetRequest.builder(AdCoreContext.getContext())
                .url(NetworkHelper.buildUrl(NetworkHelper.getBaseUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .json(NetworkHelper.getCommonParams(AdCoreContext.getContext()))
                .method(Request.Method.POST)
                .success((JSONObject response) -> listener.onResult(
                        response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))))
                .fail(error -> listener.onFailed())
                .build()
                .request();
    }
}
