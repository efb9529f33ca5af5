package com.valranix.appconnect.sdk.internal;

/**
 * Starts a StringBuilder with the given text.
 */
public final class StringBuilderFactory {

    private StringBuilderFactory() {
    }

    public static StringBuilder create(final String start) {
        return new StringBuilder(start == null ? "null" : start);
    }
}
