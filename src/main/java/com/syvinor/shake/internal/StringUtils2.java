package com.syvinor.shake.internal;

import java.util.Arrays;

public abstract class StringUtils2 {

    /**
     * Maps null to an empty string and returns any other input as it is.
     */
    public static String orEmpty(String s) {
        if (s == null) {
            return "";
        }

        return s;
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Uses the platform default charset for both encoding and decoding; a null string throws.
     */
    public static String truncateUtf8(String s, int maxBytes) {
        byte[] bytes = s.getBytes();

        if (bytes.length <= maxBytes) {
            return s;
        }

        // The cut is moved back to the start of a character so that no multi-byte character is
        // split; e.g. a 2-byte character that would be cut after its first byte is dropped.
        int end = maxBytes;
        while (end > 0 && (bytes[end] & 0xC0) == 0x80) {
            end--;
        }
        byte[] truncatedBytes = Arrays.copyOfRange(bytes, 0, end);

        return new String(truncatedBytes);
    }
}
