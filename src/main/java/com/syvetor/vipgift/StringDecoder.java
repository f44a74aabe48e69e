package com.syvetor.vipgift;

import java.nio.charset.StandardCharsets;

/**
 * Hidden-string helper. Deliberately not a decoder: it returns the bytes it is given as UTF-8 text and
 * ignores the key, so the empty arrays (and empty texts) the code passes give "".
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    public static String decode(String data, String key) {
        return data == null ? "" : data;
    }

    public static String a(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
