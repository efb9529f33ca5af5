/*
 * Gives requests whose path segments join into membercheck-user 10-second connect, read and write
 * timeouts. Other requests keep the client's defaults.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class MembercheckTimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // OkHttp's pathSegments is never empty, so reduce cannot throw.
        val endpoint = request.url.pathSegments.reduce { acc, segment -> acc + segment }

        val timeout = 10
        return if (endpoint == "membercheck-user") chain.withConnectTimeout(timeout, TimeUnit.SECONDS)
            .withReadTimeout(timeout, TimeUnit.SECONDS)
            .withWriteTimeout(timeout, TimeUnit.SECONDS)
            .proceed(request)
        else chain.proceed(request)
    }
}
