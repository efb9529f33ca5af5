/*
 * Implements NetworkSettings on top of a JSON preference store. Each getter and setter forwards to
 * a private read or write helper. The Mw, CMS and manage-booking endpoints are stored as strings.
 * When a key has never been written, a read falls back to a value from Secrets. The proxy is
 * stored as a host string and a port, and createProxy rebuilds it on every read.
 */
package app.network3

import android.content.Context
import extensions.createProxy
import extensions.proxySocketAddress
import app.storage.JsonSharedPreferenceStore
import app.util4.orZero
import com.lorberix.mea.pegasus.Secrets
import java.net.Proxy

class SharedPrefsNetworkConfig(private val context: Context, private val secrets: Secrets) : NetworkSettings {
    private val preferences = JsonSharedPreferenceStore(context, "selectedEndpointsSharedPreferences")

    override fun getManageBookingEndpoint() = readManageBookingRedirectionEndpoint()

    override fun getCmsEndpoint(): String = readCmsEndpoint()

    override fun getMwEndpoint(): String = readEndpoint()

    override fun setCmsEndpoint(endpoint: String) = writeCmsEndpoint(endpoint)

    override fun setManageBookingEndpoint(endpoint: String) = writeManageBookingRedirectionEndpoint(endpoint)

    override fun setMwEndpoint(endpoint: String) = writeEndpoint(endpoint)

    override fun getProxy(): Proxy? = readProxy()

    override fun setProxy(proxy: Proxy?) = writeProxy(proxy)


    /**
     * Builds a new Secrets object each time it is read; only used when no manage-booking endpoint
     * is stored.
     */
    private val defaultManageBookingRedirectionEndpoint get() = Secrets().a4()

    /**
     * Falls back to secrets.a1() when nothing has been stored; the secret is read only then.
     */
    private fun readCmsEndpoint() = readString(PREF_NAME_SELECTED_CMS_ENDPOINT) ?: secrets.a1()

    /**
     * Same pattern as the CMS endpoint, with secrets.a0() as the fallback.
     */
    private fun readEndpoint() = readString(PREF_NAME_SELECTED_ENDPOINT) ?: secrets.a0()

    private fun readManageBookingRedirectionEndpoint() =
        readString(KEY_SELECTED_MANAGE_BOOKING_REDIRECTION_ENDPOINT) ?: defaultManageBookingRedirectionEndpoint

    /**
     * A null default tells an unset key apart from a stored value, and the elvis fallbacks above
     * depend on that.
     */
    private fun readString(key: String): String? = preferences.getJsonValue<String?>(key, null, String::class.java)

    /**
     * Unset keys read as an empty host and port 0. What createProxy returns for those values is
     * decided there.
     */
    private fun readProxy() = createProxy(
        preferences.getJsonValue(KEY_SELECTED_PROXY_ADDRESS, "", String::class.java),
        preferences.getJsonValue(KEY_SELECTED_PROXY_PORT, 0, Int::class.java)
    )

    private fun writeManageBookingRedirectionEndpoint(endpoint: String) = preferences.putJsonValue(
        KEY_SELECTED_MANAGE_BOOKING_REDIRECTION_ENDPOINT, endpoint
    )

    private fun writeCmsEndpoint(endpoint: String) = preferences.putJsonValue(
        PREF_NAME_SELECTED_CMS_ENDPOINT,
        endpoint
    )

    private fun writeEndpoint(endpoint: String) = preferences.putJsonValue(PREF_NAME_SELECTED_ENDPOINT, endpoint)

    /**
     * A null proxy, or one without a socket address, ends up stored as an empty host and port 0.
     * readProxy reads that the same as an unset pair.
     */
    private fun writeProxy(proxy: Proxy?) {
        if (proxy.proxySocketAddress() == null) {
            preferences.removeJsonValue(KEY_SELECTED_PROXY_ADDRESS)
            preferences.removeJsonValue(KEY_SELECTED_PROXY_PORT)
        }
        preferences.putJsonValue(KEY_SELECTED_PROXY_ADDRESS, proxy.proxySocketAddress()?.hostString.orEmpty())
        preferences.putJsonValue(KEY_SELECTED_PROXY_PORT, proxy.proxySocketAddress()?.port.orZero())
    }

    /**
     * Each key's text matches its constant name. Changing a value here leaves previously stored
     * settings unreachable.
     */
    companion object {
        private const val PREF_NAME_SELECTED_CMS_ENDPOINT = "PREF_NAME_SELECTED_CMS_ENDPOINT"
        private const val PREF_NAME_SELECTED_ENDPOINT = "PREF_NAME_SELECTED_ENDPOINT"
        private const val KEY_SELECTED_MANAGE_BOOKING_REDIRECTION_ENDPOINT =
            "KEY_SELECTED_MANAGE_BOOKING_REDIRECTION_ENDPOINT"
        private const val KEY_SELECTED_PROXY_ADDRESS = "KEY_SELECTED_PROXY_ADDRESS"
        private const val KEY_SELECTED_PROXY_PORT = "KEY_SELECTED_PROXY_PORT"
    }
}
