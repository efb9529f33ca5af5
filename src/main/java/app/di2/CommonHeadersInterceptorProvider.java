package app.di2;

import app.network.CommonHeadersInterceptor;
import app.network3.NetworkSettings;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class CommonHeadersInterceptorProvider implements Provider2 {
    /**
     * Uses NetworkModule rather than ApiModule, and takes NetworkSettings instead of a
     * service factory.
     */
    public static CommonHeadersInterceptor provide(NetworkSettings networkSettings) {
        return ApiClientFactory.checkNotNull(NetworkModule.Companion.provideNetworkClient(networkSettings));
    }
}
