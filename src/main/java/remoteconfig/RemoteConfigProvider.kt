/*
 * Resolves onboarding texts, using the remote value only for debug-only keys when the app has
 * debug enabled.
 */
package remoteconfig

import app.config.RemoteConfigManager2
import app.localization.LocalizedStrings
import app.context.AppContextProvider
import com.lorberix.mea.pegasus.core.PGSApp

object RemoteConfigProvider {

    val instance: RemoteConfigProvider
        get() = this

    fun getString(remoteConfigType: OnboardingKey): String = getConfigValue(remoteConfigType)

    fun getRemoteConfig(remoteConfigType: OnboardingKey): String = getConfigValue(remoteConfigType)

    fun getConfigValue(remoteConfigType: OnboardingKey) : String {
        val value = RemoteConfigManager2.getString(remoteConfigType.key)
        // Any one of these conditions selects the local string resource: a key not marked
        // debug-only, a remote value equal to the literal checked here, or debug disabled.
        if (remoteConfigType.isDebugOnly.not() || value == "**" || !(AppContextProvider.getInstance() as PGSApp).isDebugEnabled) {
            return LocalizedStrings.getString(remoteConfigType.stringResId)
        }
        return value
    }
}
