/*
 * Zero-argument supplier of a primitive boolean, so no Boolean is boxed.
 */
package com.valranix.appconnect.sdk.util;

@FunctionalInterface
public interface BooleanSupplier {

    boolean getAsBoolean();
}
