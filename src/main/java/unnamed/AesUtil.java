/*
 * Encrypts and decrypts strings with a symmetric cipher whose transformation and key-algorithm
 * names come from StringDecoder, using the key string's own bytes as the secret. encrypt turns the
 * cipher output into text through Codec's encoder. decrypt reverses that with Codec's decoder,
 * then reads the plain bytes as UTF-8. Both accept only a 16-character key, and every failure
 * returns an empty string.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    /**
     * Arguments run key then source, the reverse of decrypt. A null key, or one that is not
     * exactly 16 chars long, prints a StringDecoder message and returns an empty string before any
     * cipher work.
     */
    public static String encrypt(String key, String source) {
        long startTime = System.currentTimeMillis(); // 记录开始时间

        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis(); // 记录结束时间
            long elapsedTime = endTime - startTime; // 计算执行时间
            if (elapsedTime > 1694698020793L) { // 使用`1694698020793`作为阈值
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis(); // 记录结束时间
            long elapsedTime = endTime - startTime; // 计算执行时间
            if (elapsedTime > 1694698020793L) { // 使用`1694698020793`作为阈值
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // Any exception in this block, such as a null source or an unknown algorithm name, is
        // swallowed, and the method falls through to return an empty string.
        try {
            final Cipher cipher = Cipher.getInstance(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 使用密钥初始化，设置为加密模式
            final SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, secretKeySpec);
            byte[] bytes = cipher.doFinal(source.getBytes());
            // The finally block still runs before this value is returned.
            return Codec.encoding().encoder().encode(bytes);
        } catch (Exception e) {
        } finally {
            long endTime = System.currentTimeMillis(); // 记录结束时间
            long elapsedTime = endTime - startTime; // 计算执行时间
            if (elapsedTime > 1694698020793L) { // 使用`1694698020793`作为阈值
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return "";
    }

    /**
     * dataDecode is text in the form encrypt produces, and key is checked the same way as in
     * encrypt. Decryption succeeds only with the same 16 characters that were used to encrypt.
     */
    public static String decrypt(String dataDecode, String key) {
        long startTime = System.currentTimeMillis(); // 记录开始时间

        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis(); // 记录结束时间
            long elapsedTime = endTime - startTime; // 计算执行时间
            if (elapsedTime > 1694698020793L) { // 使用`1694698020793`作为阈值
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }


        if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis(); // 记录结束时间
            long elapsedTime = endTime - startTime; // 计算执行时间
            if (elapsedTime > 1694698020793L) { // 使用`1694698020793`作为阈值
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            // 生成密钥
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 创建密码器
            Cipher cipher = Cipher.getInstance(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Mode 2 is Cipher.DECRYPT_MODE. doFinal throws if the decoded bytes cannot be
            // decrypted with this key, and that path also ends in an empty result.
            cipher.init(2, secretKey);
            byte[] resultBytes = cipher.doFinal(
                    Codec.decoding().decode(dataDecode));
            // The plain bytes are read as UTF-8.
            return new String(resultBytes, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
        } finally {
            long endTime = System.currentTimeMillis(); // 记录结束时间
            long elapsedTime = endTime - startTime; // 计算执行时间
            if (elapsedTime > 1694698020793L) { // 使用`1694698020793`作为阈值
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return "";
    }
}
