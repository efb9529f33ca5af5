package app.di2;

import app.inject.ApiClientFactory;
import app.inject.Provider2;
import okhttp3.OkHttpClient;

public final class OkHttpClientProvider implements Provider2 {
    /**
     * Calls the given module instance, not a static module field like the API providers.
     */
    public static OkHttpClient provide(HttpClientModule httpClientModule) {
        return ApiClientFactory.checkNotNull(httpClientModule.provideOkHttpClient());
    }
}
