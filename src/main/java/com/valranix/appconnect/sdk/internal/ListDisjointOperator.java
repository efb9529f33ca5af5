/*
 * True when the actual and expected lists share no element by equals, per Collections.disjoint;
 * two empty lists count as disjoint.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.iamessaging.conditions.operators.PlainListOperator;

import java.util.Collections;
import java.util.List;

public final class ListDisjointOperator extends PlainListOperator {

    @Override
    public final boolean evaluate(List actual, List expected) {
        return Collections.disjoint(actual, expected);
    }
}
