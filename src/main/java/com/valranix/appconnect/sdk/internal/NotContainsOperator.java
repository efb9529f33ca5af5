package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.iamessaging.conditions.AndOperator;

public final class NotContainsOperator extends NullableValueAdapter implements AndOperator {

    @Override
    public boolean compareValues(final Object eventValue, final Object operatorValue) {
        return !((String) eventValue).contains((String) operatorValue);
    }
}
