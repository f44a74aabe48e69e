package com.syvetor.basis.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption and signing of request data with the signed-in user's token.
 */
public class CryptoUtils {

    /** The algorithm request signatures are made with. */
    public static final String SIGN_ALGORITHM = "HmacSHA256";

    /** AES-encrypts the text with a key made from the token and an IV made from the salt; Base64 text out. */
    public static String encrypt(String data, String token, String salt) throws Exception {
        byte[] key = md5(token);
        byte[] iv = md5(salt);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /** The signature of the text with the key, as lower-case hex. */
    public static String sign(String data, String key, String algorithm) throws Exception {
        Mac mac = Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm));
        return toHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    static byte[] md5(String text) throws Exception {
        return MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
