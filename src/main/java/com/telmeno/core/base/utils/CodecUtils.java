/*
 * Base64-encodes UTF-8 text without line breaks, and maps null or empty input to an empty string.
 */
package com.telmeno.core.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 竞价请求字段的传输编码：UTF-8 文本转为无换行的 Base64；空值原样返回空串。
 */
public class CodecUtils {

    public static String encode(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * SDK 竞价 token 的编码：URL 安全的 Base64。
     */
    public static String encodeToken(String token) {
        if (token == null || token.isEmpty()) {
            return "";
        }
        // URL_SAFE replaces + and / with - and _, so the token can go into a URL; the = padding is
        // kept because NO_PADDING is not set.
        return Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
