/*
 * Digests the UTF-8 bytes of the text with SHA-1 and renders the 20 bytes as 40 lower-case hex
 * digits.
 */
package com.zenleto.dobogi.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes a password before it is sent: the SHA-1 of the text in lower-case hex.
 */
public class ShareUtil {

    public static String sha1(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(Charset.forName("UTF-8")));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // %02x treats a Byte as unsigned, so -1 prints as ff.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
