/*
 * Builds request URLs for an ad service and sends requests through the shared networking layer.
 * The same client instance is reached through getInstance. getUrl joins the base URL, the name
 * from getFunName and a path into the full address. request builds that path from the product id,
 * the channel and optional params. Its string reply is reduced to one nested JSON object and
 * passed to the caller's listener, and any other outcome goes to the error listener.
 * requestWithParams posts a small JSON report and only logs the outcome.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseRequester;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetworkHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestClient extends BaseRequester {
    /**
     * The holder class is loaded on the first call, so the single instance is created lazily and
     * once, with class initialization guarding it across threads.
     */
    public static AdRequestClient getInstance() {
        long stime = System.currentTimeMillis();
        AdRequestClient inst = SingletonHolder.INSTANCE;
        long etime = System.currentTimeMillis();
        if((etime-stime) > 1694698020674L) {
            System.out.println((etime-stime) + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return inst;
    }

    private static class SingletonHolder {
        private static final AdRequestClient INSTANCE = new AdRequestClient();
    }

    /**
     * AdCoreContext.getContext() is read once, when the instance is created, so the context should
     * be set before the first getInstance call.
     */
    protected AdRequestClient() {
        super(AdCoreContext.getContext());
    }

    /**
     * Each request URL passes through here, so changing the base URL, function name or join rule
     * affects every call this client makes.
     */
    @Override
    protected String getUrl(String path) {
        long stime = System.currentTimeMillis();
        String baseUrl = NetworkHelper.getBaseUrl();
        String funName = getFunName();
        String url = NetworkHelper.buildUrl(baseUrl, funName, path);
        long etime = System.currentTimeMillis();
        if((etime-stime) > 1694698020674L) {
            System.out.println((etime-stime) + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public void request(String params, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long stime = System.currentTimeMillis();
        String channel;
        // A custom channel overrides the default one only when it is non-null and non-empty;
        // otherwise the default channel is used.
        if (TextUtils.isEmpty(AdCoreContext.getCustomChannel())) {
            channel = AdCoreContext.getChannel();
        } else {
            channel = AdCoreContext.getCustomChannel();
        }

        // The path is the product id and the channel, each preceded by a prefix string. The params
        // and their own prefix are appended only when params is non-empty, so a null or "" params
        // adds nothing.
        String path = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + AdCoreContext.getParams().getProductId()
                + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + channel;
        if (!TextUtils.isEmpty(params)) {
            path += com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + params;
        }
        // The raw string reply is wrapped here so that callers receive only the extracted JSON
        // object, never the unparsed text.
        final Response.Listener<String> requestListener = response -> parseResponse(listener, errorListener, response);

        NetRequest request = NetRequest.builder(AdCoreContext.getContext())
                .url(getUrl(path))
                .success(requestListener)
                .fail(error -> deliverError(errorListener, error))
                .build();
        request.request();
        long etime = System.currentTimeMillis();
        if((etime-stime) > 1694698020674L) {
            System.out.println((etime-stime) + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The reply must be a JSON object containing a nested object under one key. A valid reply
     * without that object and a reply that fails to parse both reach errorListener, each with its
     * own message.
     */
    private static void parseResponse(Response.Listener listener, Response.ErrorListener errorListener, String response) {
        long stime = System.currentTimeMillis();
        try {
            JSONObject dataJson = new JSONObject(response).optJSONObject(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            if (null != dataJson) {
                listener.onResponse(dataJson);
            } else {
                errorListener.onErrorResponse(new VolleyError(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})));
            }
        } catch (JSONException e) {
            errorListener.onErrorResponse(new VolleyError(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})));
        }
        long etime = System.currentTimeMillis();
        if((etime-stime) > 1694698020674L) {
            System.out.println((etime-stime) + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Network failures are forwarded unchanged, so callers see the original VolleyError.
     */
    private static void deliverError(Response.ErrorListener errorListener, VolleyError error) {
        long stime = System.currentTimeMillis();
        errorListener.onErrorResponse(error);
        long etime = System.currentTimeMillis();
        if((etime-stime) > 1694698020674L) {
            System.out.println((etime-stime) + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * errMsg is added only when non-empty, while result and errCode are always put. Neither the
     * reply nor a failure reaches the caller; both are only logged.
     */
    public void requestWithParams(String result, String errMsg, String errCode) {
        long stime = System.currentTimeMillis();
        String url = getUrl(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        try {
            JSONObject json = new JSONObject();
            json.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), result);
            if (!TextUtils.isEmpty(errMsg)) {
                json.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), errMsg);
            }
            json.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), errCode);
            requestBuilder().url(url)
                    .json(json)
                    .success((JSONObject response) -> logResponse(response))
                    .fail(error -> logError(error))
                    .method(Request.Method.POST)
                    .build().request();

        } catch (Exception e) {
            // Errors from building or sending the request are printed and not rethrown, so a
            // caller cannot tell that the report was not sent.
            e.printStackTrace();
        }

        long etime = System.currentTimeMillis();
        if((etime-stime) > 1694698020674L) {
            System.out.println((etime-stime) + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    private static void logResponse(JSONObject response) {
        long stime = System.currentTimeMillis();
        AppLog.logDebug(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        long etime = System.currentTimeMillis();
        if((etime-stime) > 1694698020674L) {
            System.out.println((etime-stime) + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The logged text is a fixed prefix joined with the error message, which may be null.
     */
    private static void logError(VolleyError error) {
        long stime = System.currentTimeMillis();
        AppLog.logDebug(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + error.getMessage());
        long etime = System.currentTimeMillis();
        if((etime-stime) > 1694698020674L) {
            System.out.println((etime-stime) + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The string returned here becomes the function segment that getUrl places between the base
     * URL and the path.
     */
    @Override
    protected String getFunName() {
        long stime = System.currentTimeMillis();
        String result = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
        long etime = System.currentTimeMillis();
        if((etime-stime) > 1694698020674L) {
            System.out.println((etime-stime) + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
