// Stand-in for com.squareup.moshi.JsonAdapter as the AppConnect SDK's shaded Moshi named it (aa.h_2):
// a real JsonAdapter whose reads and writes go through the shaded reader/writer names.
package aa;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public abstract class h_2<T> extends JsonAdapter<T> {

    public abstract T fromJson(m_2 reader) throws IOException;

    public abstract void toJson(n_2 writer, T value) throws IOException;

    @Override
    public T fromJson(JsonReader reader) throws IOException {
        return fromJson(new m_2(reader));
    }

    @Override
    public void toJson(JsonWriter writer, T value) throws IOException {
        toJson(new n_2(writer), value);
    }
}
