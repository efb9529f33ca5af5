/*
 * Strict numeric check; compareTo ignores scale, so 2.0 against 2.00 compares equal and fails
 * here.
 */
package com.valranix.appconnect.sdk.internal;

import java.math.BigDecimal;

public final class LessThanOperator extends BigDecimalOperator {

    @Override
    public boolean compareValues(Object eventValue, Object operatorValue) {
        return ((BigDecimal) eventValue).compareTo(((BigDecimal) operatorValue)) < 0;
    }

}
