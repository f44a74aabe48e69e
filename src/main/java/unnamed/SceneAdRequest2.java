/*
 * Posts a short string to a server endpoint as a JSON POST through the base requester's NetRequest
 * builder, which sends it with Volley. getUrl builds each address from a key that depends on
 * IModuleSceneAdService's net mode, the name from getFunName and a path passed in by the caller.
 * The two public methods differ only in the first JSON field: postSceneData sends the constant 2,
 * and postSceneDataByType sends the label FraudReporter.sourceLabel gives for the type. Both are
 * fire-and-forget: the success and error listeners do nothing with the result.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.net.BaseRequester;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetworkHelper;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneAdRequest2 extends BaseRequester {

    /**
     * Protected, so only subclasses and classes in this package can create it; mContext, used by
     * the builders below, comes from this superclass constructor.
     */
    protected SceneAdRequest2(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long j = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long x = System.currentTimeMillis() - j;
        if (x > 1694698020675L) {
            System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * If a put throws, the stack trace is printed and the request is still sent with whatever
     * fields were added.
     */
    public void postSceneData(String str) {
        long j = System.currentTimeMillis();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Issued asynchronously by build.request(); the success listener casts the response to
        // JSONObject before handing it on.
        NetRequest build = NetRequest.builder(mContext).url(url).json(jSONObject).method(Request.Method.POST).success(new Response.Listener() {
            @Override // com.android.volley.Response.Listener
            public void onResponse(Object obj) {
                long j = System.currentTimeMillis();

                logResponse((JSONObject) obj);
                long x = System.currentTimeMillis() - j;
                if (x > 1694698020675L) {
                    System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Does nothing with the response beyond the elapsed-time check, so responses are
            // discarded.
            public void logResponse(JSONObject jSONObject) {
                long j = System.currentTimeMillis();

                long x = System.currentTimeMillis() - j;
                if (x > 1694698020675L) {
                    System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).fail(new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError volleyError) {
                long j = System.currentTimeMillis();

                long x = System.currentTimeMillis() - j;
                if (x > 1694698020674L) {
                    System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build();
        build.request();
        long x = System.currentTimeMillis() - j;
        if (x > 1694698020675L) {
            System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If sourceLabel returns null, org.json's put removes that key, so the body then carries only
     * the string field.
     */
    public void postSceneDataByType(String str, int type) {
        long j = System.currentTimeMillis();


        // The null start value is always overwritten by the next line.
        String source = null;
        source = FraudReporter.sourceLabel(type);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetRequest build = NetRequest.builder(mContext).url(url).json(jSONObject).method(Request.Method.POST).success(new Response.Listener() {
            @Override // com.android.volley.Response.Listener
            public void onResponse(Object obj) {
                long j = System.currentTimeMillis();

                logResponse((JSONObject) obj);
                long x = System.currentTimeMillis() - j;
                if (x > 1694698020675L) {
                    System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void logResponse(JSONObject jSONObject) {
                long j = System.currentTimeMillis();

                long x = System.currentTimeMillis() - j;
                if (x > 1694698020675L) {
                    System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).fail(new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError volleyError) {
                long j = System.currentTimeMillis();

                long x = System.currentTimeMillis() - j;
                if (x > 1694698020675L) {
                    System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build();
        build.request();
        long x = System.currentTimeMillis() - j;
        if (x > 1694698020675L) {
            System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Combines the net-mode key, the function name and the caller's path; each post method passes
     * its own path.
     */
    @Override
    protected String getUrl(String str) {
        long j = System.currentTimeMillis();
        String buildUrl = NetworkHelper.buildUrl(getNetModeKey(), getFunName(), str);
        long x = System.currentTimeMillis() - j;
        if (x > 1694698020675L) {
            System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buildUrl;
    }

    /**
     * A net mode of 0 selects the first decoded key, and any other value selects the second.
     */
    private String getNetModeKey() {
        long j = System.currentTimeMillis();
        if (ServiceLocator.getService(IModuleSceneAdService.class).getNetMode() == 0) {
            String key = StringDecoder.decode(new byte[]{}, new byte[]{});
            long x = System.currentTimeMillis() - j;
            if (x > 1694698020675L) {
                System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return key;
        }
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        long x = System.currentTimeMillis() - j;
        if (x > 1694698020675L) {
            System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }
}
