package com.valranix.appconnect.sdk.internal;

/**
 * Joins strings without separators.
 */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(final String... parts) {
        final StringBuilder builder = new StringBuilder();
        for (final String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
