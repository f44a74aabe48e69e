package com.syvetor.vipgift;

/** Hidden-string helper under another name; not a decoder (see {@link StringDecoder}). */
public final class b {
    private b() {
    }

    public static String a(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
