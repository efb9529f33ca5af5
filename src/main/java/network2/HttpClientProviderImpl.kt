/*
 * Builds one OkHttp builder on first use from the base client, adding the optional logging
 * interceptor, optional certificate pinning, and two-minute read and connect timeouts.
 */
package network2

import app.jaldebex.api.OkHttpClientProvider
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class HttpClientProviderImpl(
    private val okHttpClient: OkHttpClient,
    private val loggingInterceptor: HttpLoggingInterceptor?,
    private val certificatePinner: CertificatePinner.Builder?,
) : OkHttpClientProvider {

    private val lazyClientBuilder = lazy { buildClient() }

    /**
     * Every access returns the same shared builder, so changes made through it affect all later
     * builds.
     */
    override val instance: OkHttpClient.Builder
        get() = lazyClientBuilder.value

    override fun withProxy(proxy: Proxy?): OkHttpClient.Builder {
        // Sets the proxy on that shared builder, so the proxy stays set for later users as well.
        return instance.apply { proxy(proxy) }
    }

    private fun buildClient(): OkHttpClient.Builder {
        return okHttpClient.newBuilder().apply {
            loggingInterceptor?.let { addInterceptor(it) }
            certificatePinner?.let { certificatePinner(it.build()) }
            readTimeout(120000L, TimeUnit.MILLISECONDS)
            connectTimeout(120000L, TimeUnit.MILLISECONDS)
        }
    }
}
