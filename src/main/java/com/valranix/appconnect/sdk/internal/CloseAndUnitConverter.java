package com.valranix.appconnect.sdk.internal;

import kotlin.Unit;

public final class CloseAndUnitConverter implements qb.d_2 {

    public static final CloseAndUnitConverter instance = new CloseAndUnitConverter();

    @Override
    public Object convert(Object source) {
        ((ga.g0_2) source).close();
        // Returns Unit.INSTANCE after closing, giving Kotlin callers a non-null result.
        return Unit.INSTANCE;
    }
}
