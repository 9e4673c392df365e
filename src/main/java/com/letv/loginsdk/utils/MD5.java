/*
 * Hashes text to a 32-character lower-case hex MD5 string; other files use it for cache file names
 * and the device id fallback.
 */
package com.letv.loginsdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /** The lower-case hex MD5 of the text's UTF-8 bytes. */
    public static String toMd5(String s) {
        try {
            // A null s throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // When MD5 is unavailable, the input comes back unchanged.
            return s;
        }
    }

    public static String MD5Encode(String s) {
        return toMd5(s);
    }
}
