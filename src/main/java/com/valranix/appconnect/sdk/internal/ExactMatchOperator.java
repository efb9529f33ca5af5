package com.valranix.appconnect.sdk.internal;

public final class ExactMatchOperator extends StringOperator {

    @Override
    public boolean compareValues(final Object eventValue, final Object operatorValue) {
        // Case-sensitive.
        return eventValue.equals(operatorValue);
    }
}
