/*
 * ReflectiveFactory that creates objects by invoking a stored method on target, passing the class
 * it was built for as the only argument.
 */
package com.valranix.appconnect.sdk.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Method based invocation factory
 *
 * <strong>For internal and framework use only.</strong>
 */
public final class MethodInvoker extends ReflectiveFactory {
    public final Class type;
    public final Method method;
    public final Object target;

    public MethodInvoker(final Method method, final Object target, final Class type) {
        this.method = method;
        this.target = target;
        this.type = type;
    }

    @Override
    public Object create() throws IllegalAccessException, InvocationTargetException {
        // The method must take a single parameter that accepts a Class; for a static method target
        // is ignored, and thrown exceptions arrive wrapped in InvocationTargetException.
        return method.invoke(target, type);
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
