/*
 * Copies every field of one JSONObject into another, overwriting keys that already exist.
 */
package com.telmeno.core.sensorsdata;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * JSON 合并。
 */
public class JsonMergeUtils {

    /**
     * 把 source 的所有字段写入 dest（同名覆盖）。
     */
    public static void merge(JSONObject source, JSONObject dest) {
        if (source == null || dest == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // A null source or dest makes the call do nothing. A put that throws skips only
                // that key, and the loop goes on.
                dest.put(key, source.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
