/*
 * Retrofit converter that returns the response body itself, unread and unclosed, so whoever
 * receives it must close it.
 */
package com.valranix.appconnect.sdk.internal;

public final class SourceCastConverter implements retrofit2.Converter {

    public static final SourceCastConverter instance = new SourceCastConverter();

    @Override
    public Object convert(Object source) {
        return (okhttp3.ResponseBody) source;
    }
}
