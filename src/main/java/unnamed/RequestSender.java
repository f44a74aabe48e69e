/*
 * Sends two plain JSON POST requests through BaseRequester's requestBuilder chain. postData posts
 * one account field to a decoded path, and postReport posts three numeric fields to the path in
 * reportUrl. Both static strings are decoded once, when the class initializes, and are shared by
 * all instances. Exceptions from building or dispatching go to AppLog.logException under logTag
 * instead of reaching the caller.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequester;

import org.json.JSONObject;

public class RequestSender extends BaseRequester {
    /**
     * Tag used by both catch blocks when they pass exceptions to AppLog.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Decoded once per class load. Each postReport call still resolves it through getUrl.
     */
    private static final String reportUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected RequestSender(Context context) {
        super(context);
    }

    /**
     * Gives BaseRequester this requester's function name, decoded again on each call.
     */
    @Override
    protected String getFunName() {
        long now = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1694698020368L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Package-private, so only code in this package can call it. A null accountId is dropped by
     * org.json, which leaves an empty body.
     */
    void postData(String accountId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        long now = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId);
            requestBuilder()
                    .url(url)
                    .json(json)
                    .success(listener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            AppLog.logException(logTag, e);
        }
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1694698020368L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts deleteQueueFalg, duration and auth_id as JSON numbers under decoded keys. No rounding
     * or encryption is applied.
     */
    void postReport(long duration,int deleteQueueFalg, int auth_id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        long now = System.currentTimeMillis();
        String url = getUrl(reportUrl);
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deleteQueueFalg);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), auth_id);
            requestBuilder().url(url)
                    .json(json)
                    .success(listener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // Unlike postData, the exception is both logged through AppLog and printed.
            AppLog.logException(logTag, e);
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1694698020368L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
