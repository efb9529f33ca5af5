package com.valranix.appconnect.sdk.internal;

/**
 * Anything other than the expected response type throws ClassCastException.
 */
public final class ResponseCastConverter implements qb.d_2 {

    public static final ResponseCastConverter instance = new ResponseCastConverter();

    @Override
    public Object convert(Object response) {
        return (ga.e0_2) response;
    }
}
