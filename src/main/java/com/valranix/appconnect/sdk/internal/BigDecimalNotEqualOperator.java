/*
 * Condition operator for BigDecimal values that is true only when the two values differ
 * numerically.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.iamessaging.conditions.AndOperator;

import java.math.BigDecimal;

public final class BigDecimalNotEqualOperator
        extends BigDecimalOperator
        implements AndOperator {

    @Override
    public final boolean compareValues(Object originalValue, Object conditionValue) {
        // compareTo ignores scale, so 1.0 against 1.00 gives 0 and the method returns false.
        return ((BigDecimal) originalValue).compareTo(((BigDecimal) conditionValue)) != 0;
    }
}
