/*
 * Holds small hashing and random-string helpers. sha1sum and hmac both end in toHex, which turns
 * digest bytes into lowercase hex. HmacOutputStream feeds any bytes written to it into an
 * HMAC-SHA256 keyed from a built-in string, so callers can stream data in and read the result once
 * at the end.
 */
package org.jalmeza.android.utils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.jalmeza.android.analytics.BrAnalytics;

public final class BrCrypto {

    /**
     * The pool has 62 characters, and each one is equally likely to be drawn.
     */
    private final static char[] ALPHA_NUMERIC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();

    @NonNull
    public static String randomAlphanumeric(@IntRange(from=1) int length) {
        // A length of 0 gives an empty string, and a negative length throws when the array is
        // made.
        char[] buf = new char[length];
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < buf.length; i++) {
            buf[i] = ALPHA_NUMERIC[random.nextInt(ALPHA_NUMERIC.length)];
        }
        return new String(buf);
    }

    @NonNull
    public static String sha1sum(@NonNull String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            // getBytes() uses the platform's default charset, so the digest depends on that
            // encoding for non-ASCII input.
            return toHex(md.digest(str.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            BrAnalytics.trackException(e);
            return "";
        }
    }

    private final static String HMAC_SHA256 = "HmacSHA256";

    public static final class HmacOutputStream extends OutputStream {

        private final Mac hmac;

        public HmacOutputStream()
                throws NoSuchAlgorithmException, InvalidKeyException {
            this.hmac = Mac.getInstance(HMAC_SHA256);
            String secret = "HMAC_SECRET_PLACEHOLDER";
            // The key is the string's bytes in the default charset, fixed for every instance.
            SecretKeySpec keySpec = new SecretKeySpec(secret.getBytes(),
                    HMAC_SHA256);
            this.hmac.init(keySpec);
        }

        @Override
        public void write(int b) {
            hmac.update((byte) b);
        }

        @Override
        public void write(@NonNull byte[] b) {
            hmac.update(b);
        }

        @Override
        public void write(@NonNull byte[] b, int off, int len) {
            hmac.update(b, off, len);
        }

        public void write(@NonNull String str) {
            hmac.update(str.getBytes());
        }

        public String getHmac() {
            // doFinal resets the Mac to its keyed start state. A second call without new writes
            // therefore returns the HMAC of empty input, not the same value again.
            byte[] digest = hmac.doFinal();
            return toHex(digest);
        }
    }

    /**
     * Returns null instead of throwing when the algorithm or key is not available.
     */
    @Nullable
    public static String hmac(String str) {
        try {
            HmacOutputStream out = new HmacOutputStream();
            out.write(str);
            return out.getHmac();
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            return null;
        }
    }

    private final static char[] HEXES = "0123456789abcdef".toCharArray();

    @NonNull
    private static String toHex(@NonNull byte[] raw) {
        StringBuilder hex = new StringBuilder(raw.length * 2);
        for (byte b : raw) {
            // The byte is widened to an int before the mask, so sign bits drop out. For example,
            // byte 0xAB gives (0xA0 >> 4) = 10, which is 'a', then 0x0B = 11, which is 'b', giving
            // "ab".
            hex.append(HEXES[(b & 0xF0) >> 4]);
            hex.append(HEXES[b & 0x0F]);
        }
        return hex.toString();
    }
}
