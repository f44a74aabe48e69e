/*
 * Builds POST requests that fetch a scene configuration for a given scene id. Each public request
 * method puts the scene id and one fixed entry into a JSON body. It then builds a UserJsonRequest
 * through the inherited newContentRequest(), using a URL from getUrl(), and attaches an anonymous
 * parser that copies response fields into a SceneConfig. The host comes from
 * NetworkErrorUtils.getAltServerUrl(). Lifecycle handling is inherited, and the overrides of
 * onStateChanged and destroy only delegate to the base class.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.volley.Request;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class SceneNetworkController extends BaseContentNetworkController{

    /**
     * Lifecycle binding happens in the base constructor, using this context.
     */
    public SceneNetworkController(Context context) {
        super(context);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // elapsed-time trace; the threshold is far beyond any real duration
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates entirely, so an ON_DESTROY still reaches destroy(), which dispatches back to
        // this class's override.
        super.onStateChanged(source, event);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028278L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028278L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getHost() {
        long currentTimeMillis = System.currentTimeMillis();
        // Every request built here targets the host that NetworkErrorUtils supplies; it is queried
        // on each call rather than cached here.
        String host = NetworkErrorUtils.getAltServerUrl();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028278L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    @Override
    protected String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028278L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Returns the built request with its parser attached; the response is parsed into a
     * SceneConfig whose sceneId is the argument given here.
     */
    public UserJsonRequest<SceneConfig> getXiaomanConfig(String sceneId) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try{
            // With Android's org.json, a null sceneId removes the key instead of storing a null,
            // so the body would then lack the scene id.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),sceneId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }catch (JSONException e){
            // A JSONException is only logged; the request is still built with whatever entries
            // were added before the failure.
            DebugLog.logError(e);
        }

        // Final so the anonymous parser below can include the URL in its debug log.
        final String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Every request from this class is a POST carrying the JSON body, and its URL is fixed at
        // build time.
        UserJsonRequest<SceneConfig> request =
                newContentRequest()
                        .setJsonBody(jsonObject)
                        .setUrl(url)
                        .setMethod(Request.Method.POST)
                        .build();

        parse(request, new ResponseParser<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig parseResponse(JSONObject json) {
                long currentTimeMillis = System.currentTimeMillis();
                // parseResponse adds nothing but the trace; all of the mapping lives in
                // parseConfig.
                SceneConfig placeConfig = parseConfig(json);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698028278L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return placeConfig;
            }

            public SceneConfig parseConfig(JSONObject jsonObject) {
                long currentTimeMillis = System.currentTimeMillis();
                // Created first so that a null response still yields a non-null, empty config.
                SceneConfig config = new SceneConfig();

                if (jsonObject == null){
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1694698028278L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // On a null response no field is assigned, not even sceneId, so callers must
                    // not assume sceneId is set.
                    return config;
                }

                // The check avoids building the full response string when debug logging is off.
                if (DebugLog.isDebugEnabled()) {
                    DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
                }

                // optString returns an empty string for a missing key, so absent fields become
                // empty strings rather than null.
                config.adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.adInsertId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.placeId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.id = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.platformName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // sceneId comes from the method argument, not the response, which ties the config
                // to the scene that was requested.
                config.sceneId = sceneId;

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698028278L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config;
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028278L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;

    }


    /**
     * Builds its body, URL and parser exactly as getXiaomanConfig does; the only difference is the
     * extra response log below.
     */
    public UserJsonRequest<SceneConfig> getJuXiangWanConfig(String sceneId) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),sceneId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }catch (JSONException e){
            DebugLog.logError(e);
        }

        final String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UserJsonRequest<SceneConfig> request =
                newContentRequest()
                        .setJsonBody(jsonObject)
                        .setUrl(url)
                        .setMethod(Request.Method.POST)
                        .build();

        parse(request, new ResponseParser<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig parseResponse(JSONObject json) {
                long currentTimeMillis = System.currentTimeMillis();
                SceneConfig placeConfig = parseConfig(json);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698028278L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return placeConfig;
            }

            public SceneConfig parseConfig(JSONObject jsonObject) {
                long currentTimeMillis = System.currentTimeMillis();
                SceneConfig config = new SceneConfig();

                if (jsonObject == null){
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1694698028278L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return config;
                }

                if (DebugLog.isDebugEnabled()) {
                    DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
                }

                // Unlike the debug log above, this logs the whole response through
                // android.util.Log at error level on every parse, whatever DebugLog's setting.
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+jsonObject.toString());
                config.adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.adInsertId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.placeId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.id = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.platformName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // As above, a null response returns before this line, which leaves sceneId unset.
                config.sceneId = sceneId;

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698028278L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config;
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028278L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;

    }
}
