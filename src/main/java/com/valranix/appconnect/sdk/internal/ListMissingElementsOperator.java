/*
 * True when at least one expected element is absent from the actual list, so an empty expected
 * list always gives false.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.iamessaging.conditions.operators.PlainListOperator;

import java.util.List;

public final class ListMissingElementsOperator extends PlainListOperator {

    @Override
    public final boolean evaluate(List actual, List expected) {
        return !actual.containsAll(expected);
    }
}
