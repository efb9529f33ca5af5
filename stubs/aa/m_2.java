// Stand-in for com.squareup.moshi.JsonReader as the AppConnect SDK's shaded Moshi named it (aa.m_2):
// hands each call on to the real reader.
package aa;

import com.squareup.moshi.JsonReader;

import java.io.IOException;

public final class m_2 {

    /** JsonReader.Token */
    public enum b_2 {
        BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
    }

    public final JsonReader delegate;

    public m_2(JsonReader delegate) {
        this.delegate = delegate;
    }

    /** peek */
    public b_2 b0() throws IOException {
        return b_2.valueOf(delegate.peek().name());
    }

    /** nextString */
    public String Y() throws IOException {
        return delegate.nextString();
    }

    /** nextBoolean */
    public boolean O() throws IOException {
        return delegate.nextBoolean();
    }

    /** nextDouble */
    public double R() throws IOException {
        return delegate.nextDouble();
    }

    /** nextInt */
    public int S() throws IOException {
        return delegate.nextInt();
    }

    /** nextNull */
    public <T> T U() throws IOException {
        return delegate.nextNull();
    }

    public String getPath() {
        return delegate.getPath();
    }
}
