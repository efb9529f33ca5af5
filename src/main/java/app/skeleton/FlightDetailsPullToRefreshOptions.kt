package app.skeleton

/**
 * With the defaults, the control is enabled, is not refreshing, and refreshing does nothing.
 */
data class FlightDetailsPullToRefreshOptions(
    val isRefreshing: Boolean = false,
    val isEnabled: Boolean = true,
    val onRefresh: () -> Unit = { /* No Op by default */ }
)
