package com.solretix.asn1;

/**
 * Presence checks for the string fields of the challenge messages.
 */
public final class TextChecks {
    private TextChecks() {
    }

    /** A value is present when it is not null and not empty. */
    public static boolean isPresent(String value) {
        return value != null && !value.isEmpty();
    }

    /** Text is there when the value holds something besides white space. */
    public static boolean hasText(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /** The value has exactly the given length. */
    public static boolean hasLength(String value, int length) {
        return value != null && value.length() == length;
    }
}
