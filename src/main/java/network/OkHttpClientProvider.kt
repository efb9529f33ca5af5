/*
 * Derives one shared OkHttpClient.Builder, built lazily, from a base client. It adds logging,
 * certificate pinning, the injected interceptors and fixed timeouts. Callers get that same builder
 * through both instance and withProxy.
 */
package network

import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.net.Proxy
import java.util.concurrent.TimeUnit

class OkHttpClientProvider(
        private val okhttpClient: OkHttpClient,
        private val interceptors: Set<@JvmSuppressWildcards Interceptor>,
        private val loggingInterceptor: HttpLoggingInterceptor?,
        private val certificatePinner: CertificatePinner.Builder?,
): app.jaldebex.api.OkHttpClientProvider {

    private val builder: Lazy<OkHttpClient.Builder> = lazy { buildClient() }

    override fun withProxy(proxy: Proxy?): OkHttpClient.Builder {
        // The proxy is set on the shared builder, so it stays for every later instance
        // caller.
        return instance.apply {
            proxy(proxy)
        }
    }

    fun buildClient(): OkHttpClient.Builder {
        return okhttpClient.newBuilder().apply {
            // Application interceptors run in the order they are added, so the logging interceptor
            // sees each request before the injected interceptors change it.
            loggingInterceptor?.let { addInterceptor(it) }
            certificatePinner?.let { certificatePinner(it.build()) }
            interceptors.forEach { addInterceptor(it) }

            // 120000 ms is two minutes, for both the read and the connect timeout.
            readTimeout(120000L, TimeUnit.MILLISECONDS)
            connectTimeout(120000L, TimeUnit.MILLISECONDS)
        }
    }

    override val instance: OkHttpClient.Builder
        get() = builder.value

}
