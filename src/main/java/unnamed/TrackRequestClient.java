/*
 * Posts one MatchRecord's match, owner and testName as plain fields alongside the shared base
 * parameters. The URL is built from a decoded path and the base controller's host, and one lazily
 * created instance is shared by all callers. EventDispatcher supplies the callbacks and frees its
 * dedup key when this method throws.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.net.PostRequest;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 事件上报请求客户端，用于发送事件数据到追踪服务器。
 */
public class TrackRequestClient extends BaseNetController {

    private static volatile TrackRequestClient instance;

    protected TrackRequestClient() {
        super(ApkInstaller.getApplication());
    }

    public static TrackRequestClient getInstance() {
        if (instance == null) {
            synchronized (TrackRequestClient.class) {
                if (instance == null) {
                    instance = new TrackRequestClient();
                }
            }
        }
        return instance;
    }

    /**
     * 发送事件上报。
     *
     * @param record   事件数据
     * @param listener 成功回调
     * @param error    错误回调
     * @return 请求句柄
     */
    public RequestHandle sendEvent(MatchRecord record, Response.Listener<JSONObject> listener, Response.ErrorListener error) throws Exception {
        String target = NetUtils.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), AppContext.isDebug());

        JSONObject map = NetUtils.getBaseParams(context);
        // Fields go straight into the base parameters with no compression or encoding; a
        // JSONException from put propagates to the caller.
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.match);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.owner);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.testName);

        PostRequest request = new PostRequest(target, NetUtils.buildBody(map, AppContext.isDebug()), listener, error);
        request.setSecure(true);
        // Volley calls listener or error once the request completes, so the returned handle refers
        // only to the pending request.
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    @Override
    protected String getEndpoint() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
