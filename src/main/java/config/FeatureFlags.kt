package config

/**
 * Build-time switches of the search screens. Like the app's other feature flags, each is on in
 * this build.
 */
object FeatureFlags {
    /** Whether the date selection hides its one-way/round-trip switch when one-way is forced. */
    fun hideSwitchForForcedOneWay(): Boolean = true
}
