/*
 * Converter that returns its input cast to okhttp3.RequestBody, throwing ClassCastException for
 * any other type; a shared instance is provided.
 */
package com.valranix.appconnect.sdk.internal;

public final class ResponseCastConverter implements retrofit2.Converter {

    public static final ResponseCastConverter instance = new ResponseCastConverter();

    @Override
    public Object convert(Object response) {
        return (okhttp3.RequestBody) response;
    }
}
