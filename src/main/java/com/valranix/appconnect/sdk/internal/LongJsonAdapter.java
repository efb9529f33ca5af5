/*
 * Moshi adapter for boxed longs, reading with nextLong and writing the unboxed value.
 */
package com.valranix.appconnect.sdk.internal;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class LongJsonAdapter extends JsonAdapter<Long> {

    @Override
    public Long fromJson(JsonReader reader) throws IOException {
        return reader.nextLong();
    }

    @Override
    public void toJson(JsonWriter writer,
                       Long value) throws IOException {
        // Unboxing means a null value throws NullPointerException before anything is written.
        writer.value(value.longValue());
    }

    @Override
    public String toString() {
        return "JsonAdapter(Long)";
    }
}
