/*
 * Raises connect, read and write timeouts to five minutes for payment completion calls. Every
 * other request goes on unchanged.
 */
package app.network

import app.util4.containsAny
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class PaymentTimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // For example, /payment/complete-inline joins to paymentcomplete-inline, which contains
        // paymentcomplete.
        val endpoint = request.url.pathSegments.reduce { acc, segment -> acc + segment }

        val containsAll = endpoint.containsAny(arrayOf("paymentcomplete", "paymentcomplete-inline"))

        // This value is in minutes, unlike the seconds used by the other timeout interceptors.
        val timeout = 5
        return if (containsAll) chain.withConnectTimeout(timeout, TimeUnit.MINUTES)
            .withReadTimeout(timeout, TimeUnit.MINUTES)
            .withWriteTimeout(timeout, TimeUnit.MINUTES)
            .proceed(request)
        else chain.proceed(request)
    }
}
