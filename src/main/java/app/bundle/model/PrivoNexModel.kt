package app.bundle.model

/**
 * The bundle upgrade offer of a booking: one item per flight, in flight order.
 */
data class PrivoNexModel(
    val flightBundleList: List<FlightBundleItem> = emptyList()
) {
    fun bundles(): List<FlightBundleItem> = flightBundleList
}
