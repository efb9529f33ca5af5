package com.valranix.appconnect.sdk.internal;

import java.math.BigDecimal;

/**
 * Compares numbers; numbers and numeric strings are compared as BigDecimal.
 */
public abstract class BigDecimalOperator extends ResolvingOperator {

    @Override
    public Object resolveOperand(final Object value) {
        if (value instanceof BigDecimal) {
            return value;
        }
        if (value instanceof Number || value instanceof String) {
            try {
                return new BigDecimal(value.toString().trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
