/*
 * JSON adapter for Short values that range-checks what it reads.
 */
package com.valranix.appconnect.sdk.internal;

import java.io.IOException;

public final class ShortJsonAdapter extends aa.h_2 {
    public ShortJsonAdapter() {
    }

    @Override
    public final void toJson(aa.n_2 writer, Object value) throws IOException {
        // The short is widened to int before it is passed to writer.Y.
        writer.Y(((Short) value).intValue());
    }

    @Override
    public final Object fromJson(aa.m_2 reader) throws IOException {
        int value = reader.S();
        // The bounds are Short.MIN_VALUE and Short.MAX_VALUE, so 40000 throws an error naming the
        // reader's path, while -5 is narrowed and boxed.
        if (value < -32768 || value > 32767) {
            throw new com.squareup.moshi.JsonDataException("Expected a short but was " + value + " at path " + reader.getPath());
        }
        return (short) value;
    }

    @Override
    public final String toString() {
        return "JsonAdapter(Short)";
    }
}
