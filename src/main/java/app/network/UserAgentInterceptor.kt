/*
 * Base class for interceptors that need a User-Agent. buildUserAgent formats the app version, the
 * Android version and Build.DISPLAY, then filterUserAgent keeps only characters found in
 * UserAgentChars.chars().
 */
package app.network

import android.os.Build
import app.cards2.DeviceInfo2
import app.context.AppContextProvider
import okhttp3.Interceptor

abstract class UserAgentInterceptor : Interceptor {

    /**
     * Disallowed characters are dropped, not replaced.
     */
    private fun filterUserAgent(value: String): String {
        val result = StringBuilder()
        for (character in value) {
            if (character in UserAgentChars.chars()) {
                result.append(character)
            }
        }
        return result.toString()
    }

    protected open fun buildUserAgent(): String {
        val context = AppContextProvider.context.applicationContext

        val userAgent = String.format(
            "Skyway/%1\$s (Android %2\$s; Build/%3\$s)",
            DeviceInfo2.versionName(context),
            DeviceInfo2.systemVersion(),
            Build.DISPLAY
        )
        return filterUserAgent(userAgent)
    }
}
