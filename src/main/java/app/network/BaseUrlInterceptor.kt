package app.network

import app.localization.LocalizationHelper
import app.network3.NetworkSettings
import com.lorberix.mea.pegasus.MainSecrets
import com.lorberix.mea.pegasus.Secrets
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor(
    private val networkConfig: NetworkSettings,
    private val secrets: Secrets
) : UserAgentInterceptor() {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val currentUrl = request.url
        val endpoint = request.url.toString().replace(currentUrl.scheme + "://" + currentUrl.host + "/", "")
        // The CMS endpoint must be a full URL ending in "/", or url() throws IllegalArgumentException.
        val updatedUrl = networkConfig.getCmsEndpoint() + endpoint
        val requestBuilder = request.newBuilder()
            .url(updatedUrl)

        // Content-Type is added only when the caller set none; the header() calls below replace
        // any existing value.
        if (!request.headers.names().contains("Content-Type")) {
            requestBuilder.addHeader("Content-Type", "application/json")
        }

        // The hidden keys come from the native library; where it answers nothing, their headers stay off.
        val apiKey: String? = secrets.a3()
        val cmsKey: String? = MainSecrets().a8()
        requestBuilder
            .header("Accept-Language", LocalizationHelper.getCurrentLanguageTag())
            .header("User-Agent", buildUserAgent())
        if (apiKey != null) requestBuilder.header("api-sc", apiKey)
        if (cmsKey != null) requestBuilder.header("Pgs-Cms-Header", cmsKey)
        return chain.proceed(requestBuilder.build())
    }
}
