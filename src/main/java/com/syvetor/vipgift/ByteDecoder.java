package com.syvetor.vipgift;

/** Hidden-string helper under another name; not a decoder (see {@link StringDecoder}). */
public final class ByteDecoder {
    private ByteDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
