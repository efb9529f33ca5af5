/*
 * Adapter whose fromJson returns the reader's R() result and whose toJson casts the value to
 * Double before passing it to the writer's U().
 */
package com.valranix.appconnect.sdk.internal;

import java.io.IOException;

public final class DoubleJsonAdapter extends aa.h_2 {

    @Override
    public Object fromJson(aa.m_2 reader) throws IOException {
        return reader.R();
    }

    @Override
    public void toJson(aa.n_2 writer, Object value) throws IOException {
        // A value that is not a Double fails here with a ClassCastException.
        writer.U((Double) value);
    }

    @Override
    public String toString() {
        return "JsonAdapter(Double)";
    }
}
