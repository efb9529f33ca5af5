/*
 * Supplies one reusable runtime instance of Retrofit's SkipCallbackExecutor annotation, whose
 * equality, hash and text follow the rules for an annotation without members.
 */
package com.valranix.appconnect.sdk.internal;

import java.lang.annotation.Annotation;

/**
 * Instance of the {@link retrofit2.SkipCallbackExecutor} annotation.
 */
public final class EmptyAnnotation implements retrofit2.SkipCallbackExecutor {

    /**
     * The instance of the {@link EmptyAnnotation} class.
     */
    public static final EmptyAnnotation INSTANCE = new EmptyAnnotation();

    @Override
    public Class<? extends Annotation> annotationType() {
        return retrofit2.SkipCallbackExecutor.class;
    }

    @Override
    public boolean equals(final Object o) {
        // Any SkipCallbackExecutor instance counts as equal, since there are no members to
        // compare.
        return o instanceof retrofit2.SkipCallbackExecutor;
    }

    @Override
    public int hashCode() {
        // Zero is the hash of a member-less annotation, keeping hashCode consistent with equals.
        return 0;
    }

    @Override
    public String toString() {
        return "@" + retrofit2.SkipCallbackExecutor.class.getName() + "()";
    }
}
