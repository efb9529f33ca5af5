package app.di2;

import app.network.CommonHeadersInterceptor;
import app.network3.NetworkSettings;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class CommonHeadersInterceptorProvider implements Provider2 {
    /**
     * Uses NetworkModule rather than ApiModule, and takes NetworkSettings instead of a
     * service factory.
     */
    public static CommonHeadersInterceptor provide(NetworkSettings networkSettings) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideNetworkClient(networkSettings));
    }
}
