/*
 * Builds a JSON string of the product, channel and package name from AdCoreContext, each stored
 * under a decoded key name, for use as a shared statistics value.
 */
package com.telmeno.core.base.utils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共参数：产品、渠道和包名，作为统计的公共值。
 */
public class CommonUtils {

    public static String getCommonValue() {
        JSONObject json = new JSONObject();
        // A JSONException is swallowed, so the result may hold fewer fields; a null value makes
        // put drop that key.
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreContext.getContextValue());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreContext.getChannel());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreContext.getPackageName());
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
