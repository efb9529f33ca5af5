/*
 * Applies one wrapped operator between the values found in an event and a configured value list.
 * It combines the per-value results with any-match logic, or all-match logic when the wrapped
 * operator is an AndOperator. StringListOperator and PlainListOperator subclasses receive the
 * whole configured list for each event value; other operators are tried pair by pair.
 */
package com.valranix.appconnect.sdk.iamessaging.conditions;

import com.valranix.appconnect.sdk.iamessaging.conditions.operators.PlainListOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.StringListOperator;
import com.valranix.appconnect.sdk.util.CollectionUtil;

public class InAppCoreOperator implements Operator<EventOperand, ListOperand> {

    private final Operator operator;

    public InAppCoreOperator(final Operator operator) {
        this.operator = operator;
    }

    @Override
    public boolean resolveAndEvaluate(Object leftOperand, Object rightOperand) {
        // Any other operand types give false instead of a cast failure.
        if (leftOperand instanceof EventOperand && rightOperand instanceof ListOperand) {
            return evaluate((EventOperand) leftOperand, (ListOperand) rightOperand);
        }
        return false;
    }

    @Override
    @SuppressWarnings({"ConstantConditions", "unchecked"})
    public boolean evaluate(final EventOperand leftOperand, final ListOperand rightOperand) {
        // An empty configured list gives false for every operator.
        if (CollectionUtil.isEmpty(rightOperand.getOperand())) {
            return false;
        } else {
            boolean isAndOperation = operator instanceof AndOperator;

            for (Object leftValue : leftOperand.getOperand()) {

                if (operator instanceof StringListOperator) {
                    if (operator.resolveAndEvaluate(leftValue, rightOperand.getOperand())) {
                        return true;
                    }
                } else if (operator instanceof PlainListOperator) {
                    if (operator.resolveAndEvaluate(leftValue, rightOperand.getOperand())) {
                        return true;
                    }
                } else {
                    for (Object rightValue : rightOperand.getOperand()) {
                        boolean leaf = operator.resolveAndEvaluate(leftValue, rightValue);
                        if (isAndOperation) {
                            if (!leaf) {
                                return false;
                            }
                        } else {
                            if (leaf) {
                                return true;
                            }
                        }
                    }
                }
            }
            // Reached only when no early return fired, so all-match yields true (also when the
            // event had no values) and any-match yields false. Example: any-match, event [3, 7],
            // config ["5"]: (3,"5") is checked, then (7,"5"), and the first true returns before
            // this line.
            return isAndOperation;
        }
    }
}
