package com.solretix.asn1;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of checking a challenge message: valid until a check fails, with the names of the
 * fields that failed.
 */
public final class ValidationResult {
    private boolean valid = true;
    private final List<String> invalidFields = new ArrayList<>();

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public List<String> getInvalidFields() {
        return invalidFields;
    }

    public void setInvalidField(String field) {
        invalidFields.add(field);
    }

    /** A failed check makes the whole result invalid and names its field. */
    public void report(boolean passed, String field) {
        if (!passed) {
            valid = false;
            invalidFields.add(field);
        }
    }
}
