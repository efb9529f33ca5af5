package app.crypto

import app.di5.AppModules2
import com.belnevio.MMEConstants

object SdkConfig {
    // SDK Configuration
    val DRY_RUN = false
    /**
     * Each read builds a new list, with AppModules2's module first.
     */
    val modules: List<dg0.a_2> get() = listOf(AppModules2.module, AppModules.getModule())

    // Logging Configuration
    val enabledLogs: Set<MMEConstants.Logs> = AppModules2.logs + AppModules.logs

    /**
     * AppModules2 services come first, then AppModules dependencies.
     */
    /** Whether the logs may list what the checks found (root packages, app names). */
    fun isDebugEnabled(): Boolean = com.belnevio.BuildConfig.DEBUG

    fun getModulesFor(koin: xf0.a_2): List<Collector> =
        AppModules2.getServices(koin) + AppModules.getDependencies(koin)
}
