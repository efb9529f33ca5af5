package app.network

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test

class PaymentTimeoutInterceptorTest {

    /** The timeouts the call goes out with; the call is answered here and never sent. */
    private fun timeoutsFor(path: String): List<Int> {
        var seen = emptyList<Int>()
        val client = OkHttpClient.Builder()
            .addInterceptor(PaymentTimeoutInterceptor())
            .addInterceptor(Interceptor { chain ->
                seen = listOf(chain.connectTimeoutMillis(), chain.readTimeoutMillis(), chain.writeTimeoutMillis())
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("".toResponseBody()).build()
            })
            .build()
        client.newCall(Request.Builder().url("https://api.example.invalid$path").build()).execute().close()
        return seen
    }

    @Test
    fun completingAPaymentWaitsFiveMinutesAndOtherCallsKeepTheClientTimeouts() {
        assertEquals(List(3) { 5 * 60_000 }, timeoutsFor("/payment/complete"))
        assertEquals(List(3) { 5 * 60_000 }, timeoutsFor("/payment/complete-inline"))
        assertEquals(List(3) { 10_000 }, timeoutsFor("/payment/options"))
    }
}
