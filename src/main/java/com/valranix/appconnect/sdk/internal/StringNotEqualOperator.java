/*
 * Condition operator for strings that holds when the two values differ.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.iamessaging.conditions.AndOperator;

public final class StringNotEqualOperator
        extends StringOperator
        implements AndOperator {

    @Override
    public final boolean compareValues(Object originalValue, Object conditionValue) {
        // The comparison is case-sensitive, so "A" against "a" gives true, and a null
        // conditionValue also gives true.
        return !((String) originalValue).equals(((String) conditionValue));
    }
}
