/*
 * ReflectiveFactory that creates objects by calling a stored constructor with no arguments, and
 * reports the name of the class it was built for as its string form.
 */
package com.valranix.appconnect.sdk.internal;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Constructor based invocation factory
 *
 * <strong>For internal and framework use only.</strong>
 *
 */
public final class ConstructorInvoker extends ReflectiveFactory {
    public final Class type;
    public final Constructor constructor;

    public ConstructorInvoker(final Constructor constructor, final Class type) {
        this.constructor = constructor;
        this.type = type;
    }

    @Override
    public Object create() throws IllegalAccessException, InstantiationException, InvocationTargetException {
        // A null argument array counts as no arguments, so the constructor must take no
        // parameters; exceptions it throws arrive wrapped in InvocationTargetException.
        return constructor.newInstance((Object[]) null);
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
