/*
 * Reads an integer through the reader's S() and narrows it to a byte after a range check, and
 * writes a byte as its unsigned value through the writer's Y().
 */
package com.valranix.appconnect.sdk.internal;

import java.io.IOException;

public final class ByteJsonAdapter extends aa.h_2 {

    @Override
    public Object fromJson(aa.m_2 reader) throws IOException {
        int intValue = reader.S();
        // Values from -128 to 255 are accepted, so both signed and unsigned byte forms parse; 256
        // or -129 throws with the reader's path.
        if (intValue < Byte.MIN_VALUE || intValue > 255) {
            throw new com.squareup.moshi.JsonDataException("Expected a byte but was " + intValue + " at path " + reader.getPath());
        }
        // The cast wraps values above 127, so 200 becomes -56.
        return (byte) intValue;
    }

    @Override
    public void toJson(aa.n_2 writer, Object value) throws IOException {
        // Masking with 0xff writes the unsigned form, so -56 is written as 200, which reads back
        // as the same byte.
        int byteValue = ((Byte) value) & 0xff;
        writer.Y(byteValue);
    }

    @Override
    public String toString() {
        return "JsonAdapter(Byte)";
    }
}
