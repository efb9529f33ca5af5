package com.valranix.appconnect.sdk.internal;

import java.lang.annotation.Annotation;

/**
 * Instance of the {@link qb.j_2} annotation.
 */
public final class EmptyAnnotation implements qb.j_2 {

    /**
     * The instance of the {@link EmptyAnnotation} class.
     */
    public static final EmptyAnnotation INSTANCE = new EmptyAnnotation();

    @Override
    public Class<? extends Annotation> annotationType() {
        return qb.j_2.class;
    }

    /**
     * Equal to any instance of the annotation type. The constant hashCode of 0 stays consistent
     * with that equality.
     */
    @Override
    public boolean equals(final Object o) {
        return o instanceof qb.j_2;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "@" + qb.j_2.class.getName() + "()";
    }
}
