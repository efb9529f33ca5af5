/*
 * Holds the banner's display data and the travel guide click callback.
 */
package app.flight.banner2

data class FlightInformationBannerOptions(
    val isTravelGuideVisible: Boolean,
    val upcomingFlightInformationText: String?,
    val departureDate: String?,
    val travelGuideButtonClicked: () -> Unit,
)
