package com.valranix.appconnect.sdk.util;

/**
 * String helpers that do not depend on the Android framework.
 */
public final class TextUtils {

    private TextUtils() {
    }

    /**
     * @return true when the text is null or has no characters
     */
    public static boolean isEmpty(final CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Null-safe equality; two nulls are equal.
     */
    public static boolean equals(final CharSequence a, final CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        return a.toString().equals(b.toString());
    }

    /**
     * Joins the string forms of the items with the delimiter between them.
     */
    public static String join(final CharSequence delimiter, final Iterable<?> items) {
        final StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (final Object item : items) {
            if (!first) {
                builder.append(delimiter);
            }
            builder.append(item);
            first = false;
        }
        return builder.toString();
    }

    /**
     * @return the string form of the value, or null for a null value
     */
    public static String valueOfOrNull(final Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
