/*
 * Builds JSON event payloads and hands them to StatisticsController for upload. The first
 * getInstance call creates the only instance and fixes its Context; contexts passed on later calls
 * are ignored. The static sourceInfo set through updateSourceInfo is added to every later track
 * call under a decoded key. reportAdError packs its five arguments under decoded keys and sends
 * them through track, so ad errors carry the source info too.
 */
package com.telmeno.core.statistics;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.telmeno.core.adcore.ad.controller.StatisticsController;

/**
 * 统计入口：自定义事件、广告错误和启动来源，交给广告统计上报。
 */
public class StatisticsManager {

    /**
     * Double-checked lazy singleton; volatile so a thread that skips the lock still sees a fully
     * built instance.
     */
    private static volatile StatisticsManager instance;
    private static String sourceInfo;

    private final Context context;

    private StatisticsManager(Context context) {
        this.context = context;
    }

    public static StatisticsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 记下本次启动的来源信息，随后续事件上报。
     */
    public static void updateSourceInfo(String info) {
        sourceInfo = info;
    }

    public void track(String eventName, JSONObject properties) {
        // A caller's object is changed in place. Null becomes a fresh object, so the source info
        // is still sent.
        JSONObject data = properties != null ? properties : new JSONObject();
        try {
            // If sourceInfo is null, put removes the key instead of adding it. A failed put is
            // ignored, and the event is uploaded anyway.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceInfo);
        } catch (JSONException ignored) {
        }
        StatisticsController.getInstance(context).uploadEvent(eventName, data);
    }

    /**
     * 广告错误：类型、广告位与两项标识、错误信息。
     */
    public void reportAdError(int type, String positionId, String first, String second, String error) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionId);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), first);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), second);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
        } catch (JSONException ignored) {
        }
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    }
}
