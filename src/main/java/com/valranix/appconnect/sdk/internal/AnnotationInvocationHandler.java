/*
 * Answers proxy calls for an annotation type from the stored type alone, as an annotation with no
 * member values.
 */
package com.valranix.appconnect.sdk.internal;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class AnnotationInvocationHandler implements InvocationHandler {
    public final Class<? extends Annotation> type;

    public AnnotationInvocationHandler(Class<? extends Annotation> type) {
        this.type = type;
    }

    @Override
    public Object invoke(Object o, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        String methodName = method.getName();
        switch (methodName) {
            case "annotationType":
                return this.type;
            // Equality holds whenever the argument is any instance of the same annotation type.
            case "equals":
                Object obj = args[0];
                return this.type.isInstance(obj);
            case "hashCode":
                return 0;
            case "toString":
                // Renders as "@" plus the type's full name and empty parentheses.
                return "@" + this.type.getName() + "()";
            default:
                return method.invoke(o, args);
        }

    }
}
