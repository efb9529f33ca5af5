/*
 * Per-leg bundle details that BundleInfoEventData.toEventMap turns into analytics map entries.
 */
package app.analytics6

data class FlightBundleInfo(
    val bundleChoice: String?,
    val bundleCatering: Boolean,
    val bundleSeat: Boolean,
    val bundleIfe: Boolean,
    val bundleBaggage: Boolean,
    val flightNumber: String?,
    val connected: Int,
)
