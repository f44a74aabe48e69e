/*
 * Fetches two kinds of server data through the base network controller: a content configuration
 * chosen by a query string, and a list of platform keys that arrives RSA-encrypted. Each getter
 * builds a UserJsonRequest whose URL comes from getUrl, registers a ResponseParser with parse, and
 * returns the request without sending it, so the caller adds listeners and sends. The static
 * update runs the key request on a background thread and passes the parsed map to TicketEvent. The
 * per-instance session id tags the failure events and the parsed config.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.TicketEvent;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConstants;
import com.telmeno.core.contentsdk.base.model.ContentPlatformKey;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceInfoReporter;
import unnamed.EventReporter;
import unnamed.RsaDecryptor;
import unnamed.ThreadHelper;

public final class ContentNetworkController extends BaseContentNetworkController {

    /**
     * Written by getContentConfig and read later by its parser for the debug log, so a second
     * getContentConfig call on the same instance before the first response arrives changes the URL
     * the first one logs.
     */
    private String mUrl;
    /**
     * A fresh id is generated for each instance; it is read when events fire, not when the request
     * is built, so setSessionId after building a request still affects that request's events.
     */
    private String mSessionId = DeviceInfoReporter.generateId();

    /**
     * Teardown is left entirely to the base class.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698028274L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Lifecycle events go straight to the base class, which decides what each event does.
     */
    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        long startTime = System.currentTimeMillis();
        super.onStateChanged(owner, event);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698028274L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns as soon as the work is posted; a new controller, with a new session id, is made for
     * each call, and the result reaches TicketEvent only through the response listener. No error
     * listener is attached in this path.
     */
    public static void update(final Context context) {
        long startTime = System.currentTimeMillis();
        ThreadHelper.postBackground(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                // request content keys
                UserJsonRequest<Map<String, ContentPlatformKey>> keyRequest = new ContentNetworkController(context).getContentKeyConfig();
                keyRequest.setResponseListener(new Response.Listener<Map<String, ContentPlatformKey>>() {
                    @Override
                    public void onResponse(Map<String, ContentPlatformKey> map) {
                        long startTime = System.currentTimeMillis();
                        saveContentKeys(map);
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1694698028273L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // A null map, which parseKeys returns for a missing body or an empty encrypted
                    // field, is dropped without touching TicketEvent; an empty map, from an
                    // undecodable key array, is still passed on.
                    public void saveContentKeys(Map<String, ContentPlatformKey> keyMap) {
                        long startTime = System.currentTimeMillis();
                        if (keyMap == null) {
                            long costTime = System.currentTimeMillis() - startTime;
                            if (costTime > 1694698028273L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        TicketEvent.getInstance().update(keyMap);
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1694698028273L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                });
                // Sent only after the listener is set, so a response cannot arrive before anything
                // is listening for it.
                keyRequest.send();
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1694698028273L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698028274L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public ContentNetworkController(Context context) {
        super(context);
    }

    @Override
    protected String getHost() {
        long startTime = System.currentTimeMillis();
        String host = NetworkErrorUtils.getServerUrl();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698028274L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return host;
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698028274L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return funName;
    }

    public void setSessionId(String sessionId) {
        long startTime = System.currentTimeMillis();
        mSessionId = sessionId;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698028274L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the application context rather than the one passed to the constructor, so a caller
     * that keeps it does not hold on to a shorter-lived context.
     */
    public Context getContext() {
        long startTime = System.currentTimeMillis();
        Context applicationContext = mContext.getApplicationContext();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698028274L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return applicationContext;
    }

    /**
     * The body is a JSON object with a single field holding requestQuery; if that put fails the
     * error is only logged and the request goes out with an empty object. No HTTP method is set
     * here, unlike the key request, so the builder's default applies.
     */
    public UserJsonRequest<ContentConfig> getContentConfig(String requestQuery) {
        long startTime = System.currentTimeMillis();
        final JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestQuery);
        } catch (JSONException e) {
            DebugLog.logError(e);
        }
        // Stored in the field rather than a local because the parser below reads it when the
        // response comes back.
        mUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final UserJsonRequest<ContentConfig> request = newContentRequest()
                .setUrl(mUrl)
                .setJsonBody(jsonBody)
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        long startTime = System.currentTimeMillis();
                        EventReporter.builder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).track();
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1694698028273L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build();
        parse(request, new ResponseParser() {
            @Override
            public Object parseResponse(Object responseJson) {
                long startTime = System.currentTimeMillis();
                // The cast assumes the response body is a JSON object; any other JSON type would
                // throw here.
                ContentConfig res = parseConfig((JSONObject) responseJson);
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1694698028273L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return res;
            }

            // Three outcomes: a null body and a null fastjson result each report a failure event
            // and return null, while any other result is stamped with the session id, reported and
            // returned, even if the body lacked fields.
            public ContentConfig parseConfig(JSONObject jo) {
                long startTime = System.currentTimeMillis();
                if (jo == null) {
                    EventReporter.builder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).track();
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1694698028273L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return null;
                }

                // fastjson binds from text, so the org.json object is turned back into a string
                // before mapping onto ContentConfig.
                final String json = jo.toString();
                ContentConfig config = JSON.parseObject(json, ContentConfig.class);
                if (config == null) {
                    EventReporter.builder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).track();
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1694698028273L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return null;
                }
                if (DebugLog.isDebugEnabled()) {
                    DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + mUrl
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
                }
                // Set before tracking so the reported config carries the same session id as the
                // failure events.
                config.setSessionId(mSessionId);
                EventReporter.builder(StringDecoder.decode(new byte[]{}, new byte[]{})).addContentConfig(config).track();
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1694698028273L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return config;
            }
        });
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698028274L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return request;
    }

    public UserJsonRequest<Map<String, ContentPlatformKey>> getContentKeyConfig() {
        long startTime = System.currentTimeMillis();
        final String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A POST with one form parameter set to ContentConstants.maxValueText. The URL is a final
        // local rather than mUrl, so each request logs its own URL.
        final UserJsonRequest<Map<String, ContentPlatformKey>> request = newContentRequest()
                .setUrl(url)
                .setMethod(Request.Method.POST)
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), ContentConstants.maxValueText)
                .build();
        parse(request, new ResponseParser() {
            @Override
            public Object parseResponse(Object responseJson) {
                long startTime = System.currentTimeMillis();
                Map<String, ContentPlatformKey> res = parseKeys((JSONObject) responseJson);
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1694698028274L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return res;
            }

            // A null body or an empty encrypted field gives null; a decrypted text that is not a
            // JSON array gives an empty map; otherwise each array element becomes one
            // ContentPlatformKey, kept in server order by the LinkedHashMap.
            public Map<String, ContentPlatformKey> parseKeys(JSONObject encryptedJo) {
                long startTime = System.currentTimeMillis();
                if (encryptedJo == null) {
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1694698028274L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return null;
                }

                // optString gives an empty string when the field is missing, so the isEmpty check
                // below covers both absent and blank values.
                final String encrypted = encryptedJo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final Map<String, ContentPlatformKey> ret = new LinkedHashMap<>();

                if (TextUtils.isEmpty(encrypted)) {
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1694698028274L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return null;
                }
                // Decrypts with a fixed key; the plain text is expected to be a JSON array of
                // platform entries.
                final String raw = RsaDecryptor.decryptByKey(encrypted, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (DebugLog.isDebugEnabled()) {
                    // the decrypted platform keys are not written to the log
                    DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Stays null if parsing fails, which skips the loop and returns the still-empty
                // map.
                JSONArray ja = null;
                try {
                    ja = new JSONArray(raw);
                } catch (JSONException e) {
                    DebugLog.logError(e);
                }
                if (ja != null) {
                    // One try wraps the whole loop, so a JSONException from any element stops the
                    // loop; keys added before it are kept and later elements are lost.
                    try {
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject polyObj = ja.optJSONObject(i);
                            ContentPlatformKey key = new ContentPlatformKey();
                            key.platform = polyObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            key.platformType = polyObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            key.appId = polyObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            key.appKey = polyObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // This field holds JSON as a string, not as a nested object, so it is
                            // parsed a second time below; when it is empty, the partner, web and
                            // secure keys stay unset.
                            String apiKeyJsonText = polyObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (!TextUtils.isEmpty(apiKeyJsonText)) {
                                JSONObject apiKeyJo = new JSONObject(apiKeyJsonText);
                                key.appPartner = apiKeyJo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                key.appWebKey = apiKeyJo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                key.appSecureKey = apiKeyJo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // The secure key falls back to a second field when the first is
                                // empty or missing.
                                if (TextUtils.isEmpty(key.appSecureKey)) {
                                    key.appSecureKey = apiKeyJo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                // For one platform value, appId is replaced by the value from the
                                // nested object instead of the top-level one.
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key.platform)) {
                                    key.appId = apiKeyJo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                            // The map key is platform and platformType joined with no separator,
                            // so platform "a" with type "b" and platform "ab" with an empty type
                            // both give "ab"; the later entry replaces the earlier one but keeps
                            // the earlier one's position.
                            ret.put(key.platform + key.platformType, key);
                        }
                    } catch (JSONException e) {
                        DebugLog.logError(e);
                    }
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1694698028274L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return ret;
            }
        });
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698028274L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return request;
    }
}
