/*
 * Activates the device once with the server and remembers the outcome in a private
 * SharedPreferences file. onAppForeground posts the channel and OAID unless a request is already
 * running or the saved flag says the device is activated. The success callback stores the flag and
 * the raw response; the failure callback only clears the in-flight flag, so a later foreground can
 * retry. getActivateBean parses the stored response on demand, and reportAdEvent posts a separate
 * event and keeps no state. Every method needs AdCoreContext to hold a context before it does
 * anything.
 */
package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLogger;

/**
 * 设备激活：应用首次进入前台时向服务端激活设备（成功后记下，不再请求）；上报与激活相关的广告行为。
 */
public class DeviceActivateManager {

    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();

    /**
     * Guards against overlapping activation requests. It is set before sending and cleared in both
     * the success and the failure callback, always under the instance lock.
     */
    private boolean requesting;

    public static DeviceActivateManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // The file name comes from StringDecoder. The activation flag and the saved response both
        // live in this one file.
        return AdCoreContext.getContext().getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    public boolean isActivated() {
        // Returns false instead of throwing when the core context is not set yet.
        return AdCoreContext.getContext() != null
                && prefs().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * 应用进入前台：未激活时请求激活。
     */
    public synchronized void onAppForeground() {
        // Three reasons to skip: a request is already in flight, there is no context to send with,
        // or an earlier success was saved.
        if (requesting || AdCoreContext.getContext() == null || isActivated()) {
            return;
        }
        requesting = true;
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreContext.getChannel());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreContext.getDeviceIds().getOaid());
        } catch (JSONException ignored) {
        }
        NetRequest.builder(AdCoreContext.getContext())
                .url(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .json(body)
                .method(Request.Method.POST)
                .success((JSONObject response) -> onActivated(response))
                .fail(error -> onActivateFailed(error.getMessage()))
                .build()
                .request();
    }

    /**
     * Marks the device activated even when the response is null. In that case no response text is
     * saved, and getActivateBean later returns null.
     */
    private synchronized void onActivated(JSONObject response) {
        requesting = false;
        SharedPreferences.Editor editor = prefs().edit().putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        if (response != null) {
            editor.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), response.toString());
        }
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // isActivated sees the new flag immediately.
        editor.apply();
    }

    /**
     * 激活结果（自然量、激活渠道、命中创意）；还没有激活结果时为 null。
     */
    public DeviceActivateBean getActivateBean() {
        if (AdCoreContext.getContext() == null) {
            return null;
        }
        // Null here means no activation response has been stored yet.
        String saved = prefs().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (saved == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(saved);
            DeviceActivateBean bean = new DeviceActivateBean();
            // The opt getters give false or an empty string for fields the response lacks, so only
            // unparsable text leads to a null result.
            bean.isNatureChannel = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            bean.activityChannel = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            bean.winningIdea = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return bean;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Only clears the in-flight flag so the next onAppForeground tries again; nothing is written
     * to preferences.
     */
    private synchronized void onActivateFailed(String message) {
        requesting = false;
        AdLogger.logError(DeviceActivateManager.class.getSimpleName(), message);
    }

    /**
     * 上报一次与激活相关的广告行为（行为码与结果）。
     */
    public void reportAdEvent(int adCode, String result) {
        // Without a context the event is dropped; no queue or retry is kept.
        if (AdCoreContext.getContext() == null) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCode);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
        } catch (JSONException ignored) {
        }
        NetRequest.builder(AdCoreContext.getContext())
                .url(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .json(body)
                .method(Request.Method.POST)
                .success((JSONObject response) -> AdLogger.debug(DeviceActivateManager.class.getSimpleName(), String.valueOf(adCode)))
                .fail(error -> AdLogger.logError(DeviceActivateManager.class.getSimpleName(), error.getMessage()))
                .build()
                .request();
    }
}
