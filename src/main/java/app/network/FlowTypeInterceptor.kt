/*
 * Tags every request with an X-FLOW-TYPE header. The request path, made relative to the API base
 * URL, is looked up in checkinPaths and barcodePaths. The flow type of SsrFlowManager's
 * reservation then chooses CHECKIN, BARCODE or OTHER.
 */
package app.network

import app.network3.RetrofitProvider
import app.reservation.SsrFlowManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class FlowTypeInterceptor : Interceptor {
    private val SsrFlowManager.isFlowTypeSix: Boolean
        get() = reservationInfo.flowType == 6

    private val SsrFlowManager.isFlowTypeSeven: Boolean
        get() = reservationInfo.flowType == 7

    private fun flowTypeOf(path: String): FlowType {
        return when {
            checkinPaths.contains(path) && SsrFlowManager.isFlowTypeSix -> FlowType.Checkin
            barcodePaths.contains(path) && SsrFlowManager.isFlowTypeSeven -> FlowType.Barcode
            else -> FlowType.Other
        }
    }

    private fun setFlowTypeHeader(request: Request.Builder, path: String) {
        request.header("X-FLOW-TYPE", flowTypeOf(path).value)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequestBuilder = chain.request().newBuilder()

        val apiBaseUrl = RetrofitProvider.getBaseUrl().encodedPath

        // For example, base path /api/ and request /api/checkin/search give checkin/search. If the
        // base path is absent, substringAfter returns the whole path.
        val path = chain.request()
            .url.encodedPath
            .substringAfter(apiBaseUrl)
            .removePrefix("/")

        setFlowTypeHeader(newRequestBuilder, path)

        return chain.proceed(newRequestBuilder.build())
    }
}
