package com.valranix.appconnect.sdk.internal;

import java.io.IOException;
import java.math.BigDecimal;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

/**
 * Wraps another JSON adapter and intercepts calls to
 * {@link NumberPreservingJsonAdapter#fromJson}.
 * <p>
 * Numbers are read as {@link Integer} when they fit exactly, otherwise as
 * {@link BigDecimal}. Any other value is read by the original adapter.
 */
public final class NumberPreservingJsonAdapter extends JsonAdapter<Object> {

    public final JsonAdapter<Object> delegateAdapter;

    public NumberPreservingJsonAdapter(JsonAdapter<Object> delegateAdapter) {
        this.delegateAdapter = delegateAdapter;
    }

    @Override
    public Object fromJson(final JsonReader reader) throws IOException {
        if (reader.peek() != JsonReader.Token.NUMBER) {
            return delegateAdapter.fromJson(reader);
        }

        // The raw text keeps every digit; nextDouble would round long or very precise numbers.
        final BigDecimal bigDecimal = new BigDecimal(reader.nextString());

        try {
            // 7 and 7.0 become Integer 7, while 2.5 or 3000000000 fail the exact check and stay
            // BigDecimal.
            return bigDecimal.intValueExact();
        } catch (ArithmeticException ignored) {
            return bigDecimal;
        }
    }

    @Override
    public void toJson(final JsonWriter writer, Object value) throws IOException {
        // Writing is handed to the wrapped adapter unchanged.
        delegateAdapter.toJson(writer, value);
    }
}
