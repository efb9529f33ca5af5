package com.valranix.appconnect.sdk.network;

import aa.h_2;
import com.squareup.moshi.JsonDataException;
import aa.m_2;
import aa.n_2;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * This class is a type adapter definition for BigDecimal.
 */
class BigDecimalJsonTypeAdapter extends h_2<BigDecimal> {

    @Override
    public BigDecimal fromJson(m_2 reader) throws IOException {
        // A null token is consumed and mapped to null, so the reader moves past it.
        if (reader.b0() == m_2.b_2.NULL) {
            reader.U();
            return null;
        }
        try {
            // A malformed number surfaces as JsonDataException wrapping the NumberFormatException.
            return new BigDecimal(reader.Y());
        } catch (NumberFormatException e) {
            throw new JsonDataException(e);
        }
    }

    @Override
    public void toJson(n_2 writer, BigDecimal value) throws IOException {
        writer.Z(value);
    }
}
