package com.valranix.appconnect.sdk.internal;

/**
 * Compares boolean values; booleans and the strings "true" and "false" (any case) count.
 */
public final class BooleanOperator2 extends ResolvingOperator {

    @Override
    public Object resolveOperand(final Object value) {
        if (value instanceof Boolean) {
            return value;
        }
        if (value instanceof String) {
            if (Boolean.TRUE.toString().equalsIgnoreCase((String) value)) {
                return Boolean.TRUE;
            }
            if (Boolean.FALSE.toString().equalsIgnoreCase((String) value)) {
                return Boolean.FALSE;
            }
        }
        return null;
    }

    @Override
    public boolean compareValues(final Object eventValue, final Object operatorValue) {
        return eventValue.equals(operatorValue);
    }
}
