/*
 * Moshi adapter for boxed floats that reads numbers as doubles, narrows them to float, and writes
 * non-null values.
 */
package com.valranix.appconnect.sdk.internal;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class FloatJsonAdapter extends JsonAdapter<Float> {

    @Override
    public Float fromJson(JsonReader reader) throws IOException {
        float value = (float) reader.nextDouble();
        // Narrowing can overflow: 1e39 fits in a double but becomes infinity as a float, so strict
        // readers reject it here while lenient readers return it.
        if (!reader.isLenient() && Float.isInfinite(value)) {
            throw new JsonDataException("JSON forbids NaN and infinities: " + value + " at path " + reader.getPath());
        }
        return value;
    }

    @Override
    public void toJson(JsonWriter writer, Float value) throws IOException {
        // Fails on null values
        value.getClass();
        writer.value(value);
    }

    @Override
    public String toString() {
        return "JsonAdapter(Float)";
    }
}
