/*
 * Wraps a Moshi adapter so that each read and write runs in lenient mode. Afterwards, the reader's
 * or writer's previous leniency is restored.
 */
package com.valranix.appconnect.sdk.internal;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class LenientAdapter<T> extends JsonAdapter<T> {

    public final JsonAdapter<T> delegate;

    public LenientAdapter(final JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final T fromJson(final JsonReader reader) throws IOException {
        final boolean lenient = reader.isLenient();
        reader.setLenient(true);
        try {
            return delegate.fromJson(reader);
        } finally {
            // Restored in finally so that a parse failure does not leave a shared reader lenient
            // for the values read after it.
            reader.setLenient(lenient);
        }
    }

    @Override
    public final void toJson(final JsonWriter writer,
                             final T value) throws IOException {
        final boolean lenient = writer.isLenient();

        writer.setLenient(true);

        try {
            delegate.toJson(writer, value);
        } finally {
            // Same restore as in fromJson, so a writer reused after a failed write keeps its
            // earlier setting.
            writer.setLenient(lenient);
        }
    }

    @Override
    public final String toString() {
        return delegate + ".lenient()";
    }
}
