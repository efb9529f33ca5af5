/*
 * Existence check for in-app conditions: the operator value, a Boolean or a case-insensitive
 * "true"/"false" string, states whether the event value must be present.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.iamessaging.conditions.Operand;
import com.valranix.appconnect.sdk.iamessaging.conditions.Operator;

public final class BooleanOperator implements Operator {

    @Override
    public boolean evaluate(Operand eventOperand, Operand operatorOperand) {
        final Object eventValue = eventOperand.getOperand();
        final Object operatorValue = operatorOperand.getOperand();

        return resolveAndEvaluate(eventValue, operatorValue);
    }

    @Override
    public boolean resolveAndEvaluate(Object eventValue, Object operatorValue) {

        Boolean eventOperand = null;

        // Despite its name, eventOperand holds the parsed operator value; any other type, or a
        // string such as "yes", leaves it null.
        if (operatorValue instanceof Boolean) {
            eventOperand = ((Boolean) operatorValue);
        } else if (operatorValue instanceof String) {
            if (Boolean.FALSE.toString().equalsIgnoreCase((String) operatorValue)) {
                eventOperand = Boolean.FALSE;
            } else if (Boolean.TRUE.toString().equalsIgnoreCase((String) operatorValue)) {
                eventOperand = Boolean.TRUE;
            }
        }

        if (eventOperand == null) {
            return false;
        }

        // Example: "TRUE" with a null event value gives true == false, so the condition fails.
        return eventOperand == (eventValue != null);
    }

}
