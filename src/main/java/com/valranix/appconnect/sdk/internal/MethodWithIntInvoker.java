package com.valranix.appconnect.sdk.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Creates an object by invoking a stored static method with the target class and an int index as
 * its arguments.
 */
public final class MethodWithIntInvoker extends ReflectiveFactory {
    public final Method method;
    public final Class targetClass;
    public final int index;

    public MethodWithIntInvoker(Method method, Class targetClass, int index) {
        this.method = method;
        this.targetClass = targetClass;
        this.index = index;
    }

    @Override
    public Object create() throws IllegalAccessException, InvocationTargetException {
        // The null receiver means the method must be static; the index is boxed to Integer.
        return this.method.invoke(null, new Object[]{this.targetClass, Integer.valueOf(this.index)});
    }

    @Override
    public String toString() {
        // Describes the factory by the target class name.
        return this.targetClass.getName();
    }
}
