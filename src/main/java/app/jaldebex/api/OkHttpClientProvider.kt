/*
 * Declares a supplier of OkHttp client builders, one taking a nullable proxy.
 */
package app.jaldebex.api

import java.net.Proxy

import okhttp3.OkHttpClient

interface OkHttpClientProvider {
    val instance: OkHttpClient.Builder
    fun withProxy(proxy: Proxy?): OkHttpClient.Builder
}
