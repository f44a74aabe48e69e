/*
 * Posts JSON data to the base controller's host and packs the caller's fields into one encoded
 * parameter on top of the shared base parameters. buildPayload stamps the product code, device ID
 * and current time into the data, compresses the serialized JSON and Base64-encodes it. sendPost
 * also adds UserInfoManager's extra ID first, while sendPostWithTimeout limits the request to a
 * single five-second attempt. Both mark the request secure, enqueue it on the inherited queue and
 * return a handle.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.net.PostRequest;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.CompressUtils;
import com.syvetor.basis.utils.UserInfoManager;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * 安全请求客户端，用于上报数据到远程服务器。
 */
public class SecureRequestClient extends BaseNetController {

    private static volatile SecureRequestClient instance;

    private SecureRequestClient() {
        super(ApkInstaller.getApplication());
    }

    public static SecureRequestClient getInstance() {
        // Double-checked locking on a volatile field, so concurrent callers share one instance.
        if (instance == null) {
            synchronized (SecureRequestClient.class) {
                if (instance == null) {
                    instance = new SecureRequestClient();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getEndpoint() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Mutates the caller's JSONObject by adding three fields, then compresses the JSON bytes and
     * Base64-encodes them with NO_WRAP so no line breaks enter the parameter; if any step throws,
     * it returns the plain JSON text instead, so the server may receive either form.
     */
    private String buildPayload(JSONObject data) {
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConstants.PRODUCT_CODE);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetUtils.getDeviceId(context));
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] rawPayload = data.toString().getBytes();
            byte[] encrypted = CompressUtils.compress(rawPayload, 3);
            return new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return data.toString();
        }
    }

    public RequestHandle sendPost(JSONObject data, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) throws Exception {

        String url = NetUtils.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), AppContext.isDebug());

        JSONObject container = NetUtils.getBaseParams(context);

        // Put into data before buildPayload, so the extra ID travels inside the encoded payload
        // rather than as a top-level parameter.
        int extraId = UserInfoManager.getInstance().getExtraId();
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraId);

        String encrypted = buildPayload(data);
        container.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);

        PostRequest request = new PostRequest(url, NetUtils.buildBody(container, AppContext.isDebug()), successListener, errorListener);
        request.setSecure(true);
        // Enqueued on the inherited Volley queue; the listeners fire when it completes, so the
        // returned handle refers to a pending request.
        requestQueue.add(request);

        return RequestHandle.of(request);
    }

    /**
     * Unlike sendPost, this adds no extra ID to the payload.
     */
    public RequestHandle sendPostWithTimeout(JSONObject params, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) throws Exception {
        String apiUrl = NetUtils.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), AppContext.isDebug());

        JSONObject requestMap = NetUtils.getBaseParams(context);
        String encodedParams = buildPayload(params);
        requestMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodedParams);

        PostRequest request = new PostRequest(apiUrl, NetUtils.buildBody(requestMap, AppContext.isDebug()), successListener, errorListener);
        request.setSecure(true);

        // DefaultRetryPolicy takes a 5000 ms timeout, 0 retries and a backoff multiplier of 0, so
        // Volley makes one attempt and reports a timeout after about five seconds.
        int maxTimeout = 5000;
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(maxTimeout, 0, 0.0F);
        request.setRetryPolicy(retryPolicy);

        requestQueue.add(request);
        return RequestHandle.of(request);
    }
}
