/*
 * Reads an HttpURLConnection's status, headers and body into an HttpResponse, using the Dynatrace
 * Callback wrappers for the status and success stream. The body comes from the input stream, or
 * from the error stream when opening the input stream throws. Gzip-encoded content is unzipped and
 * the result is decoded as UTF-8.
 */
package app.http

import com.dynatrace.android.callback.Callback
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream

class HttpResponseReader {
    /**
     * Returns null when the connection has no error stream.
     */
    fun openErrorStream(connection: HttpURLConnection) = connection.errorStream
        ?.let { errorStream -> if (connection.contentEncoding == "gzip") GZIPInputStream(errorStream) else errorStream }

    fun openInputStream(connection: HttpURLConnection) = Callback.getInputStream(connection)
        ?.let { errorStream -> if (connection.contentEncoding == "gzip") GZIPInputStream(errorStream) else errorStream }


    fun readResponse(connection: HttpURLConnection): HttpResponse {
        val responseCode = Callback.getResponseCode(connection)

        // Repeated header values are joined, so values ["a", "b"] become "a, b".
        val headers = connection.headerFields.mapValues { (_, values) -> values.joinToString(", ") }
        // recover handles an exception from openInputStream, but an exception thrown by
        // openErrorStream propagates out of readResponse; the body is null when neither stream
        // exists.
        val body = runCatching { openInputStream(connection) }
            .recover { openErrorStream(connection) }
            .getOrNull()
            ?.let { stream ->
                try { readAsString(stream) } finally {
                    try {
                        stream.close()
                    } catch (e: Exception) {
                        // A failure while closing does not affect the body already read.
                    }
                }
            }

        return HttpResponse(responseCode, headers, body)
    }

    fun readAsString(inputStream: InputStream?): String? {
        return inputStream?.let { input ->
            val byteArrayOutputStream = ByteArrayOutputStream()
            val buffer = ByteArray(1024)

            var bytesRead: Int
            // Copies the stream in 1024-byte chunks until read returns -1, and only then decodes
            // the bytes.
            while (input.read(buffer).also { bytesRead = it } != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead)
            }
            String(byteArrayOutputStream.toByteArray(), StandardCharsets.UTF_8)
        }
    }

    companion object
}
