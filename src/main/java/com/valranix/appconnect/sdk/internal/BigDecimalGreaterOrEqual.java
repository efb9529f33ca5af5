/*
 * Tests whether the first BigDecimal is at least the second; compareTo ignores scale, so 2.0
 * against 2.00 passes.
 */
package com.valranix.appconnect.sdk.internal;

import java.math.BigDecimal;

public final class BigDecimalGreaterOrEqual extends BigDecimalOperator {
    @Override
    public final boolean compareValues(Object obj, Object obj2) {
        return ((BigDecimal) obj).compareTo((BigDecimal) obj2) >= 0;
    }
}
