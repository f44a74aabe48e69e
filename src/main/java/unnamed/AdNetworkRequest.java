/*
 * Requester built on BaseRequester that posts JSON bodies with Volley to a URL formed by getUrl
 * from two fixed strings, reporting the outcome to the success and error listeners the caller
 * supplies.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequester;

import org.json.JSONObject;

public class AdNetworkRequest extends BaseRequester {

    private final String apiName = StringDecoder.decode(new byte[]{}, new byte[]{});
    protected AdNetworkRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Overrides the base class hook with a fixed name.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    protected void postJson(JSONObject jsonObject, com.android.volley.Response.Listener<JSONObject> successListener,
                            com.android.volley.Response.ErrorListener errorListener) {
        // The URL is rebuilt on each call from the base class's getUrl.
        final String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // request() issues the POST; the success listener gets the response JSON and the fail
        // listener gets a VolleyError.
        requestBuilder().url(url).json(jsonObject)
                .success(successListener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .build()
                .request();
    }

    protected void postWithType(int type, String confId, String eventId, String eventName,
                                String remark, com.android.volley.Response.Listener<JSONObject> successListener,
                                com.android.volley.Response.ErrorListener errorListener) {
        // 不发送任何请求
    }
}
