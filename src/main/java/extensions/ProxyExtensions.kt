package extensions

import java.net.InetSocketAddress
import java.net.Proxy

/**
 * An HTTP proxy at host:port, or null (no proxy) when the host is blank.
 */
fun createProxy(host: String, port: Int): Proxy? =
    if (host.isBlank()) null else Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port))

fun Proxy?.proxySocketAddress(): InetSocketAddress? = this?.address() as? InetSocketAddress

fun Proxy?.proxyHostName(): String? = proxySocketAddress()?.hostString

fun Proxy?.proxyPort(): Int? = proxySocketAddress()?.port
