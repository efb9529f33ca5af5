package app.http

/**
 * A read HTTP answer: its status code, its headers (repeated ones joined) and its body, null when
 * the connection had none.
 */
data class HttpResponse(
    val responseCode: Int,
    val headers: Map<String?, String>,
    val body: String?
)
