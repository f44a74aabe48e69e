/*
 * Wraps android.util.Base64 with NO_WRAP on both sides, so encoded text contains no line breaks
 * and decoding expects that form. Each factory call returns a new helper that holds no state, so
 * instances can be shared or thrown away freely.
 */
package unnamed;

import android.util.Base64;

/**
 * Base64 编解码：{@link AesUtil} 用它把密文字节转成文本，或把文本转回密文字节。
 */
public class Codec {

    public static Encoding encoding() {
        return new Encoding();
    }

    public static Decoding decoding() {
        return new Decoding();
    }

    public static class Encoding {
        public Encoder encoder() {
            return new Encoder();
        }
    }

    public static class Encoder {
        public String encode(byte[] data) {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
    }

    public static class Decoding {
        public byte[] decode(String data) {
            // Malformed input makes Base64.decode throw IllegalArgumentException.
            return Base64.decode(data, Base64.NO_WRAP);
        }
    }
}
