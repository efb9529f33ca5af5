/*
 * Hands out the OkHttpClient built by the given HttpClientModule, throwing through Dagger's null
 * check if it returns null.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.inject.Provider2;
import okhttp3.OkHttpClient;

public final class OkHttpClientProvider implements Provider2 {
    public static OkHttpClient provide(HttpClientModule httpClientModule) {
        return Preconditions.checkNotNullFromProvides(httpClientModule.provideOkHttpClient());
    }
}
