package com.syvetor.vipgift;

/** Hidden-string helper under another name; not a decoder (see {@link StringDecoder}). */
public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
