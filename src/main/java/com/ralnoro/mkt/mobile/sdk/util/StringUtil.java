package com.ralnoro.mkt.mobile.sdk.util;

/**
 * String checks used by the SDK's configuration and event code.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** A string is valid when it holds something besides whitespace. */
    public static boolean isStringValid(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
