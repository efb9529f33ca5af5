/*
 * Retrofit converter that turns any source into its toString text; a null source throws
 * NullPointerException.
 */
package com.valranix.appconnect.sdk.internal;

public final class ToStringConverter implements retrofit2.Converter {

    public static final ToStringConverter instance = new ToStringConverter();

    @Override
    public Object convert(final Object source) {
        return source.toString();
    }
}
