/*
 * Immutable screen state for a departure and return date picker. It holds date and fare texts, the
 * selected tab, port codes, and flags for the approve button, route info and tooltip. The defaults
 * describe a round trip on the departure tab.
 */
package app.vellalix

data class VellaLixCalendarUIState(
    val isDepartureTab: Boolean = true,
    val isRoundTrip: Boolean = true,
    val departureDateText: String = "",
    val departureFareText: String? = null,
    val returnDateText: String = "",
    val returnFareText: String? = null,
    val isApproveButtonEnabled: Boolean = false,
    val isRouteInfoTextVisible: Boolean = false,
    val departurePortCode: String = "",
    val arrivalPortCode: String = "",
    val showTooltip: Boolean = false
)
