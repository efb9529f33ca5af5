// Stand-in for retrofit2.OkHttpCall as the AppConnect SDK's shaded Retrofit named it (qb.n_2): a Retrofit
// call that turns a raw OkHttp response into a Retrofit one. The real class is package-private in
// Retrofit.
package qb;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class n_2<T> implements Call<T> {

    public abstract Response<T> parseResponse(okhttp3.Response rawResponse) throws IOException;

    @Override
    public abstract n_2<T> clone();
}
