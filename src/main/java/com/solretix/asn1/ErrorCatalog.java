package com.solretix.asn1;

/**
 * The SDK's numbered errors.
 */
public final class ErrorCatalog {
    private ErrorCatalog() {
    }

    /** One error: its code and message. */
    public static final class Entry {
        private final int code;
        private final String message;

        public Entry(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
