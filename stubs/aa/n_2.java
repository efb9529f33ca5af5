// Stand-in for com.squareup.moshi.JsonWriter as the AppConnect SDK's shaded Moshi named it (aa.n_2):
// hands each call on to the real writer.
package aa;

import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class n_2 {

    public final JsonWriter delegate;

    public n_2(JsonWriter delegate) {
        this.delegate = delegate;
    }

    /** value(String) */
    public n_2 b0(String value) throws IOException {
        delegate.value(value);
        return this;
    }

    /** value(Boolean) */
    public n_2 c0(Boolean value) throws IOException {
        delegate.value(value);
        return this;
    }

    /** value(Number) */
    public n_2 Z(Number value) throws IOException {
        delegate.value(value);
        return this;
    }

    /** value(long) */
    public n_2 Y(long value) throws IOException {
        delegate.value(value);
        return this;
    }

    /** value(double) */
    public n_2 U(double value) throws IOException {
        delegate.value(value);
        return this;
    }
}
