package app.crypto

import app.di5.logError
import com.belnevio.InMobileException
import com.belnevio.InMobileFailedException
import com.belnevio.InMobileNetworkException
import com.belnevio.InvalidResponseException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Handles multipart file uploads to a remote server
 */
class MultipartUploader {
    /**
     * Every upload uses this same part header, so the server always sees form field "payload" with
     * filename "file.txt", whatever the data is.
     */
    private val multipartHeaders = Headers.Builder()
        .add("Content-Disposition", "form-data; filename=\"file.txt\"; name=\"payload\"")
        .build()

    /**
     * The current HTTP client instance
     */
    var httpClient: OkHttpClient

    init {
        // Build the OkHttp client with timeouts and a request interceptor
        val requestInterceptor = Interceptor { chain ->
            // Rebuilds the request URL before passing the request on
            val url = chain.request().url.newBuilder().build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }

        // The 300-second call timeout covers the whole call, including connecting, writing and
        // reading, so the per-phase limits cannot all be used in full.
        val builder = OkHttpClient.Builder()
            .callTimeout(300, TimeUnit.SECONDS)   // 5-minute overall call timeout
            .connectTimeout(60, TimeUnit.SECONDS) // Timeout for establishing connection
            .readTimeout(300, TimeUnit.SECONDS)   // Timeout for reading the response
            .writeTimeout(300, TimeUnit.SECONDS)  // Timeout for writing the request
            .addInterceptor(requestInterceptor)

        // Apply the shared client configuration to the builder
        HttpClientConfigurator.configure(builder)

        httpClient = builder.build()

    }

    /**
     * Uploads a byte array as a multipart file to the given URL
     *
     * @param url The URL to upload to
     * @param data The byte array to upload as a file
     * @return ByteArray response from the server
     * @throws InMobileNetworkException for network-related errors
     * @throws InvalidResponseException for invalid server responses
     */
    suspend fun uploadFile(url: String, data: ByteArray): ByteArray {
        // execute() blocks the thread, so the call runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                // Create multipart request body
                val multipartBody = MultipartBody.Builder()
                    .addPart(multipartHeaders, data.toRequestBody("application/octet-stream".toMediaTypeOrNull(), 0, data.size))
                    .setType(MultipartBody.FORM)
                    .build()

                // Build the HTTP request
                val request = Request.Builder()
                    .url(url)
                    .post(multipartBody)
                    .build()

                // Execute the request
                val r = httpClient.newCall(request).execute()

                // use closes the response on every path, including the throws below.
                r.use {
                    if (!r.isSuccessful) {
                        // The error body may be null; it is read in full only to put it in the
                        // message.
                        val errorBody = r.body?.string()
                        throw InMobileNetworkException(
                            "Invalid response from the server: Code ${r.code}: $errorBody"
                        )
                    }

                    val responseBody = r.body?.bytes()
                    // A successful status with an empty body is rejected rather than returned as
                    // an empty array.
                    if (responseBody == null || responseBody.isEmpty()) {
                        throw InvalidResponseException("Invalid response from the server, response body is null or empty")
                    }

                    responseBody
                }
            } catch (e: Throwable) {
                // InMobileException instances pass through unchanged; any other failure is logged
                // and rethrown as InMobileFailedException.
                if (e is InMobileException) {
                    throw e
                }
                e.logError()
                // A null message shows as "null", e.g. "...: class java.io.IOException: null".
                throw InMobileFailedException(
                    "Failed to communicate with the server: ${e.javaClass}: ${e.message.toString()}"
                )
            }
        }
    }

    companion object

}
