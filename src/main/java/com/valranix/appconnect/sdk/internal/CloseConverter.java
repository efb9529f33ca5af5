/*
 * Retrofit converter that closes the response body unread and always yields null as the converted
 * value.
 */
package com.valranix.appconnect.sdk.internal;

public final class CloseConverter implements retrofit2.Converter {

    public static final CloseConverter instance = new CloseConverter();

    @Override
    public Object convert(Object source) {
        ((okhttp3.ResponseBody) source).close();
        return null;
    }
}
