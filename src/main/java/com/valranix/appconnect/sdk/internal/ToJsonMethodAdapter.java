/*
 * Adapter built around a toJson method that invokes it reflectively with the writer, the value and
 * then each entry of this.f.
 */
package com.valranix.appconnect.sdk.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;

public final class ToJsonMethodAdapter extends aa.q_2 {
    public ToJsonMethodAdapter(Type type, Set jsonAnnotations, Object target, Method toJsonMethod, int jsonQualifiersCount) {
        super(type, jsonAnnotations, target, toJsonMethod, jsonQualifiersCount, 2, true);
    }

    @Override
    public final void a(aa.n_2 writer, Object value) throws InvocationTargetException {
        try {
            aa.h_2[] adapters = this.f;
            // The arguments are the writer, the value, then this.f copied in from index 2; with
            // two entries in f the array has length 4.
            Object[] args = new Object[adapters.length + 2];
            args[0] = writer;
            args[1] = value;
            System.arraycopy(adapters, 0, args, 2, adapters.length);
            this.d.invoke(this.c, args);
        } catch (IllegalAccessException e) {
            // An IllegalAccessException becomes an AssertionError, while an
            // InvocationTargetException propagates to the caller.
            throw new AssertionError();
        }
    }
}
