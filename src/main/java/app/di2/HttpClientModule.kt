/*
 * Dagger bindings for the HTTP stack: a default OkHttpClient, a Retrofit builder that posts
 * callbacks to the main looper, and null for the pinner builders and logging interceptor.
 */
package app.di2

import app.network3.NetworkSettings
import dagger.Module
import dagger.Provides
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

@Module
class HttpClientModule {

    /**
     * Unscoped, so each injection builds a fresh client with OkHttp defaults and no interceptors.
     */
    @Provides
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient()

    @Provides
    fun provideRetrofitBuilder(): Retrofit.Builder =
        // Callbacks on the main thread, as Retrofit's Android platform gives them (a JVM host's gives none).
        Retrofit.Builder().callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }

    @Provides
    fun provideCertificatePinner(
        networkConfig: NetworkSettings
    ): CertificatePinner.Builder? = null

    @Provides
    fun provideCertificatePinnerBuilder(
        networkConfig: NetworkSettings
    ): CertificatePinner.Builder? = null

    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor? = null

}
