/*
 * Hands out the Retrofit.Builder from the given HttpClientModule, throwing through Dagger's null
 * check if it returns null.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.inject.Provider2;
import retrofit2.Retrofit;

public final class RetrofitBuilderProvider implements Provider2 {
    public static Retrofit.Builder provide(HttpClientModule httpClientModule) {
        return Preconditions.checkNotNullFromProvides(httpClientModule.provideRetrofitBuilder());
    }
}
