package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.iamessaging.conditions.operators.PlainListOperator;

import java.util.List;

public final class ContainsAllOperator extends PlainListOperator {

    @Override
    public boolean evaluate(final List<?> event, final List<?> config) {
        return event.containsAll(config);
    }
}
