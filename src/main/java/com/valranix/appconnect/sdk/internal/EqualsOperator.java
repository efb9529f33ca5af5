package com.valranix.appconnect.sdk.internal;

import java.math.BigDecimal;

public final class EqualsOperator extends BigDecimalOperator {

    @Override
    public boolean compareValues(final Object eventValue, final Object operatorValue) {
        // compareTo ignores scale, so 1.0 equals 1.00.
        return ((BigDecimal) eventValue).compareTo((BigDecimal) operatorValue) == 0;
    }
}
