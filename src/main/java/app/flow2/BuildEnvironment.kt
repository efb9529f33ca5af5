package app.flow2

import com.renbefen.pegasus.BuildConfig

object BuildEnvironment {

    /**
     * Flavors match by case-sensitive substring, so a flavor name containing "Prod" anywhere
     * counts as production.
     */
    private const val Prod = "Prod"
    private const val Local = "Local"
    private const val External = "External"
    private const val Internal = "Internal"

    /**
     * Checks if the app is a test build.
     * This includes the local, internal and mock flavors.
     * @return `true` for a test build, `false` otherwise.
     */
    fun isTestBuild() = isLocalOrInternal() || isMock()

    /**
     * Checks for the local or internal flavor.
     * @return `true` if the flavor is local or internal, `false` otherwise.
     */
    fun isLocalOrInternal() = BuildConfig.FLAVOR.contains(Local) || BuildConfig.FLAVOR.contains(Internal)


    /**
     * Always false, so isTestBuild gives the same result as isLocalOrInternal.
     */
    fun isMock() = false

    fun isExternal() = BuildConfig.FLAVOR.contains(External)

    /**
     * Checks specifically for the internal flavor.
     * @return `true` if the flavor is internal, `false` otherwise.
     */
    fun isInternal() = BuildConfig.FLAVOR.contains(Internal)

    /**
     * Checks for the production flavor.
     * @return `true` if the flavor is production, `false` otherwise.
     */
    fun isProd() = BuildConfig.FLAVOR.contains(Prod)
}
