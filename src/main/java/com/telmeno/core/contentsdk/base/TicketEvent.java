/*
 * Keeps per-platform app credentials (id, key, partner, secure key) in memory, keyed by the
 * platform name joined directly to a content id, and persists them as JSON in an MMKV store. The
 * map is read from MMKV once, when the singleton is built; update replaces the in-memory map and
 * writes it back, so later reads in this process see the new values without reloading. Each getter
 * looks up the joined key and falls back to the caller's default when the entry or its field is
 * missing or empty.
 */
package com.telmeno.core.contentsdk.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.model.ContentPlatformKey;
import com.tencent.mmkv.MMKV;

import java.util.Map;

import unnamed.MmkvProvider;

public final class TicketEvent {

    /**
     * Declared before platformKeys on purpose: field initializers run in textual order, and
     * platformKeys reads from this store while being initialized, so moving this field below it
     * would leave store null at that point.
     */
    private final MMKV store = MmkvProvider.openMmkv(StringDecoder.decode(new byte[]{},
            new byte[]{}));

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile TicketEvent instance;

    /**
     * Lazily creates the single instance; the lock is taken only while instance is still null, so
     * later calls return without synchronizing.
     */
    public static TicketEvent getInstance() {
        long startTime = System.currentTimeMillis();

        if (instance == null) {
            synchronized (TicketEvent.class) {
                if (instance == null) {
                    instance = new TicketEvent();
                }
            }
        }

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694698028263l) System.out.println(useTime + StringDecoder.decode(new byte[0],
                new byte[0]));
        return instance;
    }

    /**
     * Parsed from the stored JSON string only here, at construction, using a Gson TypeToken to
     * give fastjson the generic map type; the getters accept a null map and then return their
     * defaults.
     */
    private Map<String, ContentPlatformKey> platformKeys = JSON.parseObject(store.getString(StringDecoder.decode(new byte[]{},
            new byte[]{}),
            StringDecoder.decode(new byte[]{},
                    new byte[]{}))
            , new TypeToken<Map<String, ContentPlatformKey>>() {
    }.getType());

    private TicketEvent() {
    }

    /**
     * Keeps the caller's map by reference rather than copying it, so later changes to that map
     * show up in lookups but reach MMKV only when update is called again.
     */
    public void update(Map<String, ContentPlatformKey> map) {
        long startTime = System.currentTimeMillis();

        platformKeys = map;
        store.putString(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                JSON.toJSONString(map));

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694698028263l) System.out.println(useTime + StringDecoder.decode(new byte[0],
                new byte[0]));
    }

    /**
     * The lookup key is platform + contentId with no separator, e.g. platform "tt" and id "42"
     * read entry "tt42"; a null or empty appId counts as absent and yields def.
     */
    public String getAppId(String platform, String contentId, String def) {
        long startTime = System.currentTimeMillis();

        ContentPlatformKey key = platformKeys == null ? null : platformKeys.get(platform + contentId);
        String r;
        if (key == null || TextUtils.isEmpty(key.appId)) {
            r = def;
        } else {
            r = key.appId;
        }

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694698028263l) System.out.println(useTime + StringDecoder.decode(new byte[0],
                new byte[0]));
        return r;
    }

    /**
     * Same lookup and fallback as getAppId, applied to appKey.
     */
    public String getAppKey(String platform, String contentId, String def) {
        long startTime = System.currentTimeMillis();

        ContentPlatformKey key = platformKeys == null ? null : platformKeys.get(platform + contentId);
        String r;
        if (key == null || TextUtils.isEmpty(key.appKey)) {
            r = def;
        } else {
            r = key.appKey;
        }

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694698028263l) System.out.println(useTime + StringDecoder.decode(new byte[0],
                new byte[0]));
        return r;
    }

    /**
     * Same lookup and fallback as getAppId, applied to appPartner.
     */
    public String getAppPartner(String platform, String contentId, String def) {
        long startTime = System.currentTimeMillis();

        ContentPlatformKey key = platformKeys == null ? null : platformKeys.get(platform + contentId);
        String r;
        if (key == null || TextUtils.isEmpty(key.appPartner)) {
            r = def;
        } else {
            r = key.appPartner;
        }

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694698028263l) System.out.println(useTime + StringDecoder.decode(new byte[0],
                new byte[0]));
        return r;
    }

    /**
     * Same lookup and fallback as getAppId, applied to appSecureKey.
     */
    public String getAppSecureKey(String platform, String contentId, String def) {
        long startTime = System.currentTimeMillis();

        ContentPlatformKey key = platformKeys == null ? null : platformKeys.get(platform + contentId);
        String r;
        if (key == null || TextUtils.isEmpty(key.appSecureKey)) {
            r = def;
        } else {
            r = key.appSecureKey;
        }

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694698028263l) System.out.println(useTime + StringDecoder.decode(new byte[0],
                new byte[0]));
        return r;
    }
}
