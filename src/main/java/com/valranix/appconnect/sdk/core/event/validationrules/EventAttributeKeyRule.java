package com.valranix.appconnect.sdk.core.event.validationrules;

import com.valranix.appconnect.sdk.util.TextUtils;

import java.util.Map;

/**
 * Attribute keys must be non-empty, at most {@link #MAX_KEY_LENGTH} characters long and must not
 * contain a dot, which separates the levels of a key path in conditions.
 */
public final class EventAttributeKeyRule implements EventValidator<Map<String, Object>> {

    public static final int MAX_KEY_LENGTH = 255;

    @Override
    public ValidationResult isValid(final Map<String, Object> attributes) {
        if (attributes == null) {
            return ValidationResult.valid();
        }
        for (final String key : attributes.keySet()) {
            if (TextUtils.isEmpty(key)) {
                return ValidationResult.invalid("Attribute key must not be empty");
            }
            if (key.length() > MAX_KEY_LENGTH) {
                return ValidationResult.invalid("Attribute key is longer than " + MAX_KEY_LENGTH + " characters: " + key);
            }
            if (key.contains(".")) {
                return ValidationResult.invalid("Attribute key must not contain '.': " + key);
            }
        }
        return ValidationResult.valid();
    }
}
