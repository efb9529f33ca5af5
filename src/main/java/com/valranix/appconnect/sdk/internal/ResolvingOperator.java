/*
 * Operator template in which subclasses supply resolveOperand, turning a raw value into a
 * comparable one or null, and compareValues. resolveAndEvaluate resolves both sides first, while
 * evaluate compares the operands' values exactly as given.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.iamessaging.conditions.Operand;
import com.valranix.appconnect.sdk.iamessaging.conditions.Operator;

public abstract class ResolvingOperator implements Operator {

    public abstract boolean compareValues(Object eventValue, Object operatorValue);

    public abstract Object resolveOperand(Object value);

    @Override
    public final boolean evaluate(Operand eventOperand, Operand listOperand) {
        return compareValues(eventOperand.getOperand(), listOperand.getOperand());
    }

    @Override
    public final boolean resolveAndEvaluate(Object eventValue, Object operatorValue) {
        Object resolvedEventValue = resolveOperand(eventValue);
        Object resolvedOperatorValue = resolveOperand(operatorValue);

        // If either side cannot be resolved, the condition fails before compareValues ever sees
        // the values.
        if (resolvedEventValue == null || resolvedOperatorValue == null) {
            return false;
        }

        return compareValues(resolvedEventValue, resolvedOperatorValue);
    }

}
