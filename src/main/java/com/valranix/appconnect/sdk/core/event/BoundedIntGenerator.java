/*
 * Declares a single-method source of int values that takes a bound argument, so implementations
 * can be swapped.
 */
package com.valranix.appconnect.sdk.core.event;

public interface BoundedIntGenerator {

    int next(final int bound);
}
