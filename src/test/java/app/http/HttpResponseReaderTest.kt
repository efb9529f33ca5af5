package app.http

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.zip.GZIPOutputStream

class HttpResponseReaderTest {

    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/gzip") { exchange ->
            val zipped = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write("zipped body".toByteArray()) } }
            exchange.responseHeaders.add("Content-Encoding", "gzip")
            exchange.responseHeaders.add("Tag", "a")
            exchange.responseHeaders.add("Tag", "b")
            exchange.sendResponseHeaders(200, zipped.size().toLong())
            exchange.responseBody.use { it.write(zipped.toByteArray()) }
        }
        server.createContext("/missing") { exchange ->
            val body = "not here".toByteArray()
            exchange.sendResponseHeaders(404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    private fun open(path: String) =
        URL("http://${server.address.hostString}:${server.address.port}$path").openConnection() as HttpURLConnection

    @Test
    fun aGzipAnswerIsUnzippedAndRepeatedHeadersAreJoined() {
        val response = HttpResponseReader().readResponse(open("/gzip"))

        assertEquals(200, response.responseCode)
        assertEquals("zipped body", response.body)
        // The platform's connection gives the repeated values in its own order; both are kept.
        assertEquals(setOf("a", "b"), response.headers["Tag"]?.split(", ")?.toSet())
    }

    @Test
    fun anErrorAnswerIsReadFromTheErrorStream() {
        val response = HttpResponseReader().readResponse(open("/missing"))

        assertEquals(404, response.responseCode)
        assertEquals("not here", response.body)
    }
}
