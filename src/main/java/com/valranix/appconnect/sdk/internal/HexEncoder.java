package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.util.Encoder;

/**
 * Encodes bytes as lower-case hexadecimal, two digits a byte.
 */
public final class HexEncoder implements Encoder {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    @Override
    public String encode(final byte[] bytes) {
        final char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
