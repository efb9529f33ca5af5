/*
 * Tests whether the first BigDecimal strictly exceeds the second; values equal apart from scale,
 * such as 2.0 and 2.00, fail.
 */
package com.valranix.appconnect.sdk.internal;

import java.math.BigDecimal;

public final class BigDecimalGreaterThan extends BigDecimalOperator {
    @Override
    public final boolean compareValues(Object obj, Object obj2) {
        return ((BigDecimal) obj).compareTo((BigDecimal) obj2) > 0;
    }
}
