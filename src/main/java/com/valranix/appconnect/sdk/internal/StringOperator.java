package com.valranix.appconnect.sdk.internal;

/**
 * Compares strings; any other value evaluates to false.
 */
public abstract class StringOperator extends ResolvingOperator {

    @Override
    public Object resolveOperand(final Object value) {
        return value instanceof String ? value : null;
    }
}
