/*
 * Encrypts text with AES using a key produced by StringDecoder and returns the ciphertext as
 * Base64 without line breaks, or null on any failure.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密（AES/ECB/PKCS5Padding，结果为 Base64 文本）。密钥是隐藏字符串；密钥不可用时返回 null。
 */
public final class AESUtils {

    private AESUtils() {
    }

    public static String encrypt(String text) {
        try {
            // The key bytes are the UTF-8 form of the decoded string. AES accepts only 16, 24 or
            // 32 bytes, so any other length makes init throw and the method returns null.
            byte[] key = StringDecoder.decode(new byte[]{}, new byte[]{}).getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Every exception ends here, including one from a null text, so callers must check the
            // result for null.
            return null;
        }
    }
}
