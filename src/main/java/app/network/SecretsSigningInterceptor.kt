/*
 * Attaches to each request the value HmacSigner.sign returns for secrets.a12() and the current
 * timestamp, plus that same timestamp, so both headers describe one instant.
 */
package app.network

import app.flow2.HmacSigner
import app.flow2.TimeUtils
import com.lorberix.mea.pegasus.Secrets
import okhttp3.Interceptor
import okhttp3.Response

class SecretsSigningInterceptor(private val secrets: Secrets) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()

        val timestamp = TimeUtils.currentTimestamp()
        val sig = HmacSigner.sign(secrets.a12(), timestamp)

        request.addHeader("X-API-KEY", sig)
        request.addHeader("X-TIMESTAMP", timestamp)

        return chain.proceed(request.build())
    }

}
