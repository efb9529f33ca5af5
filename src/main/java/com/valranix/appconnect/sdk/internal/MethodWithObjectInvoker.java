/*
 * Creates an object by invoking a stored static method with the target class and Object.class as
 * its arguments.
 */
package com.valranix.appconnect.sdk.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodWithObjectInvoker extends ReflectiveFactory {
    public final Method method;
    public final Class targetClass;

    public MethodWithObjectInvoker(Method method, Class targetClass) {
        this.method = method;
        this.targetClass = targetClass;
    }

    @Override
    public Object create() throws IllegalAccessException, InvocationTargetException {
        // Object.class is passed as the second argument on every call; the receiver is null, so
        // the method must be static.
        return this.method.invoke(null, new Object[]{this.targetClass, Object.class});
    }

    @Override
    public String toString() {
        return this.targetClass.getName();
    }
}
