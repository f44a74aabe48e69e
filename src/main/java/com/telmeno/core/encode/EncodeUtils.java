/*
 * Encodes request bodies as Base64 of their UTF-8 bytes and decodes responses back to text. It
 * also signs a parameter object by hashing a sorted key=value string with MD5. encode and decode
 * return null for null, and decode falls back to its input when that input is not valid Base64.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 接口报文的编码：请求体编码 / 响应体解码（Base64 文本），以及公共参数的签名（按键排序后拼接取 MD5）。
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * 解码；不是编码过的文本时原样返回。
     */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            // Invalid Base64 throws IllegalArgumentException, so plain text comes back unchanged.
            // Text that happens to be valid Base64 is still decoded.
            return text;
        }
    }

    public static String sign(JSONObject params) {
        List<String> keys = new ArrayList<>();
        Iterator<String> it = params.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        // Sorting makes the signature independent of the JSONObject's key order. For {b:2, a:1}
        // the hashed text is a=1&b=2&, including the trailing ampersand.
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append(key).append('=').append(params.opt(key)).append('&');
        }
        return md5(text.toString());
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0..255 and padding to two digits turns the 16-byte digest into 32
                // lowercase hex characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
