package com.valranix.appconnect.sdk.core.event.validationrules;

/**
 * A rule an event's content must meet before the event is stored.
 *
 * @param <T> what the rule checks
 */
public interface EventValidator<T> {

    ValidationResult isValid(T subject);

    /**
     * The outcome of a check, with the reason when it failed.
     */
    final class ValidationResult {

        private static final ValidationResult VALID = new ValidationResult(true, null);

        private final boolean valid;
        private final String reason;

        private ValidationResult(final boolean valid, final String reason) {
            this.valid = valid;
            this.reason = reason;
        }

        public static ValidationResult valid() {
            return VALID;
        }

        public static ValidationResult invalid(final String reason) {
            return new ValidationResult(false, reason);
        }

        public boolean isInvalid() {
            return !valid;
        }

        public String getReason() {
            return reason;
        }
    }
}
