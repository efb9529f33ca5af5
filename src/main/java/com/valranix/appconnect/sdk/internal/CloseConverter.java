package com.valranix.appconnect.sdk.internal;

public final class CloseConverter implements qb.d_2 {

    public static final CloseConverter instance = new CloseConverter();

    @Override
    public Object convert(Object source) {
        ((ga.g0_2) source).close();
        // Returns null after closing, unlike CloseAndUnitConverter, which returns Unit.INSTANCE.
        return null;
    }
}
