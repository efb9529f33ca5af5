/*
 * Resolves operands to Date values for its ResolvingOperator base.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.util.DateTimeUtil;

import java.util.Date;

public abstract class DateValueConverter extends ResolvingOperator {

    @Override
    public Object resolveOperand(Object operand) {
        Date date = null;

        // A Date passes through and a String is parsed; any other operand, null included, resolves
        // to null.
        if (operand instanceof Date) {
            date = (Date) operand;
        } else if (operand instanceof String) {
            date = DateTimeUtil.parse((String) operand);
        }

        return date;
    }
}
