/*
 * Single-argument function from T to R, used by CollectionUtil filter and map.
 */
package com.valranix.appconnect.sdk.util;

/**
 * Marked functional so callers can pass a lambda.
 */
@FunctionalInterface
public interface AppConnectFunction<T, R> {

    /**
     * Returns the result for one input.
     */
    R apply(T t);
}
