/*
 * Adapter built around a fromJson method that passes the method, its target and the qualifier
 * count to aa.q_2, together with the constants 1 and true.
 */
package com.valranix.appconnect.sdk.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;

public final class FromJsonMethodAdapter extends aa.q_2 {
    public FromJsonMethodAdapter(Type type, Set jsonAnnotations, Object target, Method fromJsonMethod, int jsonQualifiersCount) {
        super(type, jsonAnnotations, target, fromJsonMethod, jsonQualifiersCount, 1, true);
    }

    @Override
    public final Object a(aa.m_2 reader) throws InvocationTargetException {
        // The cast to Object selects the inherited a(Object) overload, so this method does not
        // call itself.
        return a((Object) reader);
    }
}
