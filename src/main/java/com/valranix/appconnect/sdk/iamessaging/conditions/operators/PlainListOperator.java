/*
 * Base for operators comparing an event value that is itself a list with the configured list;
 * subclasses implement only the List form of evaluate, and both other entry points funnel into it.
 */
package com.valranix.appconnect.sdk.iamessaging.conditions.operators;

import com.valranix.appconnect.sdk.iamessaging.conditions.Operand;
import com.valranix.appconnect.sdk.iamessaging.conditions.Operator;

import java.util.List;

public abstract class PlainListOperator implements Operator<Operand<List<?>>, Operand<List<?>>> {

    public abstract boolean evaluate(final List<?> event, final List<?> config);

    @Override
    public final boolean evaluate(final Operand<List<?>> leftOperand, final Operand<List<?>> rightOperand) {
        return evaluate(leftOperand.getOperand(), rightOperand.getOperand());
    }

    @Override
    public boolean resolveAndEvaluate(Object leftOperand, Object rightOperand) {
        // InAppCoreOperator passes one event value here, so only list-valued event fields can
        // match; anything else is false.
        if (leftOperand instanceof List && rightOperand instanceof List) {
            return evaluate((List) leftOperand, (List) rightOperand);
        }
        return false;
    }
}
