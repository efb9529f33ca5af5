package app.network3

import java.net.Proxy

/**
 * sessionId is read-only, while proxy, language and country may be reassigned.
 */
interface NetworkSettings {
    val sessionId : String
    var proxy : Proxy
    var language: String
    var country: String
    fun setApiHost(host: String)
}
