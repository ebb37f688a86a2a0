/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text. encrypt and decrypt take their key from the native getKeyStr, which works only
 * after the static block has loaded the library. The WithKey variants take the key from the
 * caller.
 */
package com.garreria.zjrnewapp.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密算法工具类
 */
public class AESUtil {
    /**
     * JNI方法返回加密时候用的密钥
     */
    public static native String getKeyStr();

    public static String decrypt(String content) {
        return decryptWithKey(content, getKeyStr());
    }

    public static String encrypt(String content) {
        return encryptWithKey(content, getKeyStr());
    }

    public static String decryptWithKey(String content, String key) {
        try {
            byte[] buff = Base64.decode(content, Base64.DEFAULT);
            // The key's UTF-8 bytes are used directly, so they must be 16, 24 or 32 bytes long, or
            // init throws and null is returned.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] plainBytes = cipher.doFinal(buff);
            if (plainBytes != null) {
                String plainText = new String(plainBytes,"UTF-8");

                return plainText;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any failure, such as bad Base64, a wrong key or bad padding, ends here with null, so
        // callers must check for null.
        return null;
    }

    public static String encryptWithKey(String content, String key) {
        byte enBytes[] = null;
        try {
            byte[] buff = content.getBytes("UTF-8");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            enBytes = cipher.doFinal(buff);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT inserts line breaks into long output and adds a trailing newline; null
        // means encryption failed.
        return enBytes != null ? Base64.encodeToString(enBytes, Base64.DEFAULT) : null;
    }

    static {
        System.loadLibrary("keystr");
    }
}
