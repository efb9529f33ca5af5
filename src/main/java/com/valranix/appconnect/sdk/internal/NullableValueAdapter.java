/*
 * Base operator that resolves each operand through TextUtils.valueOfOrNull before its subclasses
 * use it.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.util.TextUtils;

public abstract class NullableValueAdapter extends ResolvingOperator {

    @Override
    public final Object resolveOperand(final Object value) {
        return TextUtils.valueOfOrNull(value);
    }
}
