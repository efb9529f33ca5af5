package app.network3

import java.net.Proxy

/**
 * The endpoints the endpoint chooser selects: the middleware (MW) API, the CMS and the manage
 * booking redirection, plus an optional proxy. Each getter reads what its setter wrote.
 */
interface NetworkSettings {
    fun getMwEndpoint(): String
    fun setMwEndpoint(endpoint: String)
    fun getCmsEndpoint(): String
    fun setCmsEndpoint(endpoint: String)
    fun getManageBookingEndpoint(): String
    fun setManageBookingEndpoint(endpoint: String)
    fun getProxy(): Proxy?
    fun setProxy(proxy: Proxy?)
}
