package app.bundle.model

/**
 * Where a flight stands with the bundle upgrade: an upgrade can still be picked, one was picked,
 * or none can be offered.
 */
enum class BundleStatus {
    AVAILABLE,
    BUNDLE_SELECTED,
    UNAVAILABLE
}
