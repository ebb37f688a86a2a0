/*
 * Turns a string into the MD5 hex digest of its UTF-8 bytes.
 */
package com.garreria.zjrnewapp.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class HashUtil {

    /**
     * The MD5 digest of the UTF-8 bytes, as 32 lower-case hex digits.
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps a negative byte from widening to a negative int, so each
                // byte gives exactly two digits, e.g. 0x0a gives "0a".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Both checked exceptions only arise when the platform lacks MD5 or UTF-8, so they are
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
