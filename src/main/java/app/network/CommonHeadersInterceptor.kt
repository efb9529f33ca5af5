package app.network

import android.os.Build
import app.cards2.DeviceInfo2
import app.context.AppContextProvider
import app.device.AndroidIdHelper
import app.flow2.BuildEnvironment
import app.flow2.VersionCheckPrefs
import app.localization.LocalizationHelper
import app.network3.NetworkSettings
import app.network3.RetrofitProvider
import app.sensor.SensorDataProvider
import app.session.SessionManager2
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.Locale

class CommonHeadersInterceptor(private val networkConfig: NetworkSettings) : UserAgentInterceptor() {

    /**
     * Moves the request onto the MW endpoint URL and keeps the old query. Path segments are removed by
     * value, so any segment equal to one in the base path is dropped wherever it appears. For
     * example, base "/api/v1/" and "/api/v1/offer/refresh" keep only "offer/refresh".
     */
    private fun rebuildUrl(oldUrl: HttpUrl): HttpUrl {
        val baseUrl = RetrofitProvider.getBaseUrl()
        // Throws NullPointerException when the MW endpoint is not a valid HTTP URL.
        val newUrl = networkConfig.getMwEndpoint().toHttpUrlOrNull()!!
        val knownFragments = baseUrl.pathSegments
        val unknownFragments = oldUrl.pathSegments.filter { it.isNotBlank() && !knownFragments.contains(it) }
        return newUrl.newBuilder().run {
            // Replaces any query on the MW endpoint URL with the original one.
            encodedQuery(oldUrl.encodedQuery)
            for (fragment in unknownFragments) {
                addPathSegment(fragment)
            }
            build()
        }
    }

    private fun addCommonHeaders(request: Request, newRequestBuilder: Request.Builder) {
        if (!request.headers.names().contains("Content-Type")) {
            newRequestBuilder.addHeader("Content-Type", "application/json")
        }

        val context = AppContextProvider.context.applicationContext

        newRequestBuilder.header("Accept-Language", LocalizationHelper.getCurrentLanguageTag())
            .header("X-PLATFORM", "android")
            .header("X-VERSION", DeviceInfo2.versionName(context))
            .header("X-SYSTEM-VERSION", DeviceInfo2.systemVersion())
            .header("X-DEVICE-ID", AndroidIdHelper.getAndroidId(context))
            .header("X-VENDOR", Build.MANUFACTURER.uppercase(Locale.ENGLISH))
            .header("User-Agent", buildUserAgent())

        addSensorDataHeader(request, newRequestBuilder)

        // X-FF-TOKEN is sent only while a token exists.
        SessionManager2.token?.let {
            newRequestBuilder.header("X-FF-TOKEN", it)
        }

        // An empty value means the header is not sent.
        VersionCheckPrefs.lastCheckedOptionalVersion.let {
            if (it.isNotEmpty()) {
                newRequestBuilder.header("X-LAST-CHECKED-OPTIONAL-APP-VERSION", it)
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newUrl = rebuildUrl(request.url)
        val newRequest = request.newBuilder()
            .url(newUrl)
        // Headers are built from the original request, so sensor matching uses the path before the
        // rebuild.
        addCommonHeaders(request, newRequest)
        return chain.proceed(newRequest.build())
    }

    private fun addSensorDataHeader(request: Request, newRequestBuilder: Request.Builder) {
        val sensorEndpoints = SensorEndpoint.all()

        val sensorEndpointPaths: List<String> = sensorEndpoints.map { it.path() }

        // Full path with leading slash and no query; it must equal an endpoint path exactly.
        val requestUrlPath = request.url.toUrl().path

        if (sensorEndpointPaths.isNotEmpty() && sensorEndpointPaths.contains(requestUrlPath)) {
            // Sensor data is only attached outside test builds
            if (!BuildEnvironment.isTestBuild()) {
                newRequestBuilder.header("X-acf-sensor-data", SensorDataProvider.getSensorData())
            }
        }
    }
}
