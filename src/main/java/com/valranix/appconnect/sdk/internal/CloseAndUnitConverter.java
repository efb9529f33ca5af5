/*
 * Retrofit converter that discards a response body by closing it and returns Kotlin's Unit
 * instance.
 */
package com.valranix.appconnect.sdk.internal;

import kotlin.Unit;

public final class CloseAndUnitConverter implements retrofit2.Converter {

    public static final CloseAndUnitConverter instance = new CloseAndUnitConverter();

    @Override
    public Object convert(Object source) {
        ((okhttp3.ResponseBody) source).close();
        return Unit.INSTANCE;
    }
}
