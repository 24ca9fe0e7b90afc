/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex characters, or null on
 * failure.
 */
package com.belnodor.technologies.appleflinger.util;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Computes zero-padded MD5 hex digests of strings.
 */
public final class Md5Util {
    public static String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] messageBytes = message.getBytes("UTF-8");
            // Signum 1 reads the digest as non-negative, so no minus sign appears.
            BigInteger number = new BigInteger(1, md.digest(messageBytes));
            String md5 = number.toString(16);

            // BigInteger drops leading zeros, e.g. a first byte 0x0a gives 31 digits, so zeros are
            // restored.
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }

            return md5;
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        } catch (NoSuchAlgorithmException nsae) {
            nsae.printStackTrace();
        }

        return null;
    }
}
