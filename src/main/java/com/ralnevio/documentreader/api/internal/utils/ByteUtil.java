package com.ralnevio.documentreader.api.internal.utils;

/**
 * Byte helpers for logging chip traffic.
 */
public class ByteUtil {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteUtil() {
    }

    /** Upper-case hex of the bytes, two digits each; "null" for no array. */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null)
            return "null";
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            chars[i * 2] = HEX[v >>> 4];
            chars[i * 2 + 1] = HEX[v & 0x0F];
        }
        return new String(chars);
    }
}
