/*
 * Decrypts data with the given key by passing both to RSAUtils.decryptByPrivate and returns its
 * result unchanged; any failure behaves as that call does.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.RSAUtils;

public final class RsaDecryptor {
    public static String decryptByKey(String data, String key) {
        long startTime = System.currentTimeMillis();
        String decrypted = RSAUtils.decryptByPrivate(data, key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028282L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decrypted;
    }
}
