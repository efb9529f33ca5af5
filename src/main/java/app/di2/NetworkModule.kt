/*
 * Binds a CommonHeadersInterceptor built from NetworkSettings; since it is unscoped, each
 * injection receives a new interceptor.
 */
package app.di2

import app.network.CommonHeadersInterceptor
import app.network3.NetworkSettings
import dagger.Module
import dagger.Provides

@Module
abstract class NetworkModule {

    companion object {

        @Provides
        fun provideNetworkClient(
            networkConfig: NetworkSettings
        ): CommonHeadersInterceptor = CommonHeadersInterceptor(networkConfig)
    }
}
