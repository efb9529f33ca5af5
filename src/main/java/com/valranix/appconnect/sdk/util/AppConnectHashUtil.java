package com.valranix.appconnect.sdk.util;

import com.valranix.appconnect.sdk.internal.DigestHashUtil;
import com.valranix.appconnect.sdk.internal.HexEncoder;

/**
 * Provides singleton access to different hashing algorithm implementations.
 *
 */
public final class AppConnectHashUtil {

    private static DigestHashUtil hashUtil;

    /**
     * Constructs an instance of {@link HashUtil} if there is no instance created before and returns
     * it.
     *
     * @return an instance of {@link HashUtil}.
     */
    public static synchronized HashUtil getInstance() {
        // synchronized ensures that concurrent first calls create only one DigestHashUtil. Every
        // caller then shares that instance.
        if (hashUtil == null) {
            hashUtil = new DigestHashUtil(new HexEncoder());
        }
        return hashUtil;
    }
}
