package com.valranix.appconnect.sdk.internal;

import java.io.IOException;

/**
 * Reads a single-character JSON string.
 */
public final class CharacterJsonAdapter extends aa.h_2 {

    @Override
    public Object fromJson(aa.m_2 reader) throws IOException {
        String value = reader.Y();
        // Strings that are not exactly one character are rejected, and the message names the path.
        if (value.length() != 1) {
            throw new com.squareup.moshi.JsonDataException("Expected a char but was \"" + value + "\" at path " + reader.getPath());
        }
        return value.charAt(0);
    }

    @Override
    public void toJson(aa.n_2 writer, Object value) throws IOException {
        // Written as a one-character JSON string.
        writer.b0(((Character) value).toString());
    }

    @Override
    public String toString() {
        return "JsonAdapter(Character)";
    }
}
