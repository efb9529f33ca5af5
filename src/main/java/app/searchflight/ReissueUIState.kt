/*
 * Immutable reissue search state holding date strings, departure and return ports, passenger count
 * and campaign, all defaulting to null.
 */
package app.searchflight

import app.campaign2.Campaign
import app.model3.PassengerCount

data class ReissueUIState(
    val departureDate: String? = null,
    val returnDate: String? = null,
    val departurePort: ReissueUIPort? = null,
    val returnPort: ReissueUIPort? = null,
    val passengerCount: PassengerCount? = null,
    val campaign: Campaign? = null
)
