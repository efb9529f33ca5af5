/*
 * Applies the remote-configured cheapfareTimeout, in seconds, to connect, read and write for the
 * cheapest-fare request only. All others use the client's defaults.
 */
package app.network

import app.remoteconfig.RemoteConfig2
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class VellaLixTimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // For example, /cheapest-fare/no-flight-cheapest-fare joins to
        // cheapest-fareno-flight-cheapest-fare, the value matched below.
        val endpoint = request.url.pathSegments.reduce { acc, segment -> acc + segment }
        // The value is read again on each request, so a changed remote value applies to the next
        // call.
        val vellaLixTimeout = RemoteConfig2.cheapfareTimeout
        return if (endpoint == "cheapest-fareno-flight-cheapest-fare") chain.withConnectTimeout(vellaLixTimeout, TimeUnit.SECONDS)
                .withReadTimeout(vellaLixTimeout, TimeUnit.SECONDS)
                .withWriteTimeout(vellaLixTimeout, TimeUnit.SECONDS)
                .proceed(request)
        else chain.proceed(request)
    }
}
