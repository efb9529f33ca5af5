/*
 * Moshi adapter for boxed integers that reads with nextInt and writes the unboxed value.
 */
package com.valranix.appconnect.sdk.internal;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class IntegerJsonAdapter extends JsonAdapter<Integer> {

    @Override
    public Integer fromJson(JsonReader reader)
            throws IOException {
        // nextInt fails for numbers that are not exact ints, such as 1.5 or 3000000000.
        return reader.nextInt();
    }

    @Override
    public void toJson(JsonWriter writer,
            Integer value) throws IOException {
        writer.value(value.intValue());
    }

    @Override
    public String toString() {
        return "JsonAdapter(Integer)";
    }
}
