/*
 * Adapter whose fromJson returns the reader's O() result unchanged and whose toJson casts the
 * value to Boolean before passing it to the writer's c0.
 */
package com.valranix.appconnect.sdk.internal;

import java.io.IOException;

public final class BooleanJsonAdapter extends aa.h_2 {

    @Override
    public Object fromJson(aa.m_2 reader) throws IOException {
        return reader.O();
    }

    @Override
    public void toJson(aa.n_2 writer, Object value) throws IOException {
        writer.c0((Boolean) value);
    }

    @Override
    public String toString() {
        return "JsonAdapter(Boolean)";
    }
}
