package com.valranix.appconnect.sdk.network.converter;

/**
 * Outcome of a required-field check; the message names the first missing field.
 */
public final class NullSafetyCheckerResult {

    private final boolean valid;
    private final String message;

    public NullSafetyCheckerResult(final boolean valid, final String message) {
        this.valid = valid;
        this.message = message;
    }

    public boolean isValid() {
        return valid;
    }

    public String getMessage() {
        return message;
    }
}
