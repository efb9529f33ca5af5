package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.iamessaging.conditions.operators.PlainListOperator;

import java.util.Collections;
import java.util.List;

/**
 * True when the lists share at least one element. The result is false if either list is empty.
 */
public final class ListIntersectsOperator extends PlainListOperator {

    @Override
    public final boolean evaluate(List actual, List expected) {
        // Collections#disjoint returns true if two collections have no elements in common,
        // which is the inverse of intersection.
        return !Collections.disjoint(actual, expected);
    }
}
