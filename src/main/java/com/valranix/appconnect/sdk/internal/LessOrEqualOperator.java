/*
 * Numeric check that holds when the event value is at most the operator value; compareTo ignores
 * scale, so 2.0 against 2.00 passes.
 */
package com.valranix.appconnect.sdk.internal;

import java.math.BigDecimal;

public final class LessOrEqualOperator extends BigDecimalOperator {

    @Override
    public boolean compareValues(Object eventValue, Object operatorValue) {
        return ((BigDecimal) eventValue).compareTo(((BigDecimal) operatorValue)) <= 0;
    }
}
