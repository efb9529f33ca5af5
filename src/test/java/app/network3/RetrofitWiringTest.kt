package app.network3

import app.di2.HttpClientModule
import com.google.gson.GsonBuilder
import com.lorberix.mea.pegasus.api.BackendApi
import com.lorberix.mea.pegasus.api.VersionApi
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import network.api.RetrofitServiceCache
import network2.HttpClientProviderImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's HTTP client and Retrofit wiring against a server on this machine's loopback interface.
 */
@RunWith(RobolectricTestRunner::class)
class RetrofitWiringTest {
    private val requests = mutableListOf<String>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            requests += exchange.requestURI.path
            val body = """{"additional-version-info":{"version":"7.1"}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    private val module = HttpClientModule()

    private val clientProvider = HttpClientProviderImpl(module.provideOkHttpClient(), module.provideLoggingInterceptor(), null)

    private fun retrofit(basePath: String = "/"): Retrofit = module.provideRetrofitBuilder()
        .baseUrl("http://localhost:${server.address.port}$basePath")
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        .client(clientProvider.instance.build())
        .build()

    @After
    fun stop() = server.stop(0)

    @Test
    fun anApiFromTheProviderAnswersFromTheServer() {
        RetrofitProvider.configure(FixedEndpoints, retrofit())

        val response = RetrofitProvider.getApi(BackendApi::class).getBackendInfo().execute()

        assertTrue(response.isSuccessful)
        assertEquals("7.1", response.body()?.versionInfo?.version)
        assertEquals(listOf("/info"), requests)
    }

    @Test
    fun eachApiIsCreatedOnceAndTheCallersOtherNamesReachTheSameService() {
        RetrofitProvider.configure(FixedEndpoints, retrofit())

        val api = RetrofitProvider.getApi(VersionApi::class)

        assertSame(api, RetrofitProvider.getApi(VersionApi::class))
        assertSame(api, RetrofitProvider.instance.create(VersionApi::class))
        assertSame(api, RetrofitProvider.getApi<VersionApi>())
    }

    @Test
    fun aLeadingSlashPathIgnoresTheBasePath() {
        RetrofitProvider.configure(FixedEndpoints, retrofit("/api/v1/"))

        RetrofitProvider.getApi(VersionApi::class).checkVersion().execute()

        assertEquals("/api/v1/", RetrofitProvider.getBaseUrl().encodedPath)
        assertEquals(listOf("/check-version"), requests)
    }

    @Test
    fun theCmsServiceCacheKeepsOneServicePerApiUntilTheRetrofitIsReplaced() {
        RetrofitServiceCache.setRetrofitInstance(retrofit())
        val first = RetrofitServiceCache.createApi(BackendApi::class)

        assertSame(first, RetrofitServiceCache.createApi(BackendApi::class))
        first.getBackendInfo().execute()
        assertEquals(listOf("/info"), requests)
    }

    @Test
    fun aProxySetOnTheSharedClientBuilderStaysForLaterClients() {
        val proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("localhost", 3128))

        clientProvider.withProxy(proxy)

        assertEquals(proxy, clientProvider.instance.build().proxy)
        assertEquals(120_000, clientProvider.instance.build().readTimeoutMillis)
    }

    private object FixedEndpoints : NetworkSettings {
        override fun getMwEndpoint() = ""
        override fun setMwEndpoint(endpoint: String) = Unit
        override fun getCmsEndpoint() = ""
        override fun setCmsEndpoint(endpoint: String) = Unit
        override fun getManageBookingEndpoint() = ""
        override fun setManageBookingEndpoint(endpoint: String) = Unit
        override fun getProxy(): Proxy? = null
        override fun setProxy(proxy: Proxy?) = Unit
    }
}
