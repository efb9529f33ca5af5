/*
 * Base for factories that build an object reflectively, each subclass deciding how create() does
 * it.
 */
package com.valranix.appconnect.sdk.internal;

import java.lang.reflect.InvocationTargetException;

public abstract class ReflectiveFactory {
    public abstract Object create() throws IllegalAccessException, InstantiationException, InvocationTargetException;
}
