/*
 * Base for operators testing one string event value against the configured list; subclasses
 * implement only the String form of evaluate, which the operand and Object entry points both call.
 */
package com.valranix.appconnect.sdk.iamessaging.conditions.operators;

import com.valranix.appconnect.sdk.iamessaging.conditions.Operand;
import com.valranix.appconnect.sdk.iamessaging.conditions.Operator;

import java.util.List;

public abstract class StringListOperator implements Operator<Operand<String>, Operand<List<?>>> {

    public abstract boolean evaluate(final String event, final List<?> config);

    @Override
    public final boolean evaluate(final Operand<String> leftOperand, final Operand<List<?>> rightOperand) {
        return evaluate(leftOperand.getOperand(), rightOperand.getOperand());
    }

    @Override
    public boolean resolveAndEvaluate(Object leftOperand, Object rightOperand) {
        // Numbers, booleans or nested maps from the event are rejected as false, not converted to
        // text.
        if (leftOperand instanceof String && rightOperand instanceof List) {
            return evaluate((String) leftOperand, (List) rightOperand);
        }
        return false;
    }
}
