package callback

import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLHandshakeException
import retrofit2.Response

/**
 * What went wrong with a call that produced no usable response: the response, if there was one,
 * the throwable of a transport failure and the request's tag. code is the HTTP status, or -1
 * without a response.
 */
class ThrowableInfo(
    val response: Response<*>?,
    val throwable: Throwable?,
    val tag: Any?
) {
    val code: Int = response?.code() ?: -1

    val type: ErrorType = resolveType(throwable, code)

    enum class ErrorType {
        SSL_HANDSHAKE,
        TIME_OUT,
        CONNECTION,
        AUTH_FAILURE,
        CLIENT_ERROR,
        NETWORK_ERROR,
        SERVER_ERROR,
        GENERAL
    }

    private companion object {
        /**
         * Status codes come first, then the throwable: 401 and 403 are auth failures, other 4xx
         * client errors, 5xx server errors; a failure before any response is a handshake, time-out
         * or connection problem, any other I/O failure a network error.
         */
        fun resolveType(throwable: Throwable?, code: Int): ErrorType = when {
            code in 500..599 -> ErrorType.SERVER_ERROR
            code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN -> ErrorType.AUTH_FAILURE
            code in 400..499 -> ErrorType.CLIENT_ERROR
            throwable is SSLHandshakeException -> ErrorType.SSL_HANDSHAKE
            throwable is SocketTimeoutException || throwable is TimeoutException -> ErrorType.TIME_OUT
            throwable is UnknownHostException -> ErrorType.CONNECTION
            throwable is IOException -> ErrorType.NETWORK_ERROR
            else -> ErrorType.GENERAL
        }
    }
}
