package unnamed;

/** Hidden-string helper under another name; not a decoder (see {@link com.syvetor.vipgift.StringDecoder}). */
public final class ByteStringDecoder {
    private ByteStringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return com.syvetor.vipgift.StringDecoder.decode(data, key);
    }
}
