/*
 * Holds the configured value list for the right side of InAppCoreOperator, stored by reference as
 * given.
 */
package com.valranix.appconnect.sdk.iamessaging.conditions;

import java.util.List;

public class ListOperand implements Operand<List<String>> {

    private final List<String> values;

    @Override
    public List<String> getOperand() {
        return values;
    }

    public ListOperand(List<String> values) {
        this.values = values;
    }
}
