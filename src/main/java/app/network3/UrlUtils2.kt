/*
 * Replaces a parseable URL's path with "/" and keeps its other parts. Unparseable strings are
 * returned unchanged.
 */
package app.network3

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

fun toRootUrl(originalUrl: String): String {
    val url = originalUrl.toHttpUrlOrNull() ?: return originalUrl
    return url.newBuilder().encodedPath("/").build().toString()
}
