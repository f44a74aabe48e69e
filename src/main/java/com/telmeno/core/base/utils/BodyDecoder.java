/*
 * Turns a raw response body into text by reading it as UTF-8 and passing it through
 * EncodeUtils.decode; the body must be non-null.
 */
package com.telmeno.core.base.utils;

import com.telmeno.core.encode.EncodeUtils;

import java.nio.charset.StandardCharsets;

/**
 * 接口响应体解码：字节按 UTF-8 成文本，再按接口报文编码解开（{@link EncodeUtils#decode(String)}）。
 */
public final class BodyDecoder {

    private BodyDecoder() {
    }

    public static String decode(byte[] body) {
        return EncodeUtils.decode(new String(body, StandardCharsets.UTF_8));
    }
}
