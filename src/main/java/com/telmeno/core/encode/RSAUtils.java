/*
 * Decrypts Base64 RSA ciphertext with a Base64 PKCS#8 private key and PKCS#1 padding. The
 * ciphertext is processed one key-sized block at a time, and the joined plaintext is read as
 * UTF-8. Any failure returns null.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 解密：用 Base64 的 PKCS#8 私钥解开 Base64 密文（按密钥长度分段）。解不开时返回 null。
 */
public final class RSAUtils {

    private RSAUtils() {
    }

    public static String decryptByPrivate(String data, String privateKey) {
        try {
            byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
            // Block size is the modulus length in bytes, rounded up. A 2048-bit key gives (2048 +
            // 7) / 8 = 256, so 512 bytes of ciphertext are decrypted as two blocks.
            int block = (((java.security.interfaces.RSAKey) key).getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < encrypted.length; offset += block) {
                // Each block gets its own doFinal call and the plaintext pieces are appended in
                // order; Math.min keeps the last call inside the array.
                out.write(cipher.doFinal(encrypted, offset, Math.min(block, encrypted.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
