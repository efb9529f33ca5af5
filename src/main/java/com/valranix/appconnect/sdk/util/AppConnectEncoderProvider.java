package com.valranix.appconnect.sdk.util;

import com.valranix.appconnect.sdk.internal.HexEncoder;

/**
 * Static helper to get {@link Encoder} instance.
 *
 */
public final class AppConnectEncoderProvider {

    /**
     * A single HexEncoder is created when the class loads and returned on every call, so all
     * callers share it.
     */
    private static final HexEncoder hexEncoder = new HexEncoder();

    /**
     * Returns {@link HexEncoder} as an {@link Encoder} instance.
     *
     * @return {@link HexEncoder} as an {@link Encoder} instance.
     */
    public static Encoder getHexEncoder() {
        return hexEncoder;
    }
}
