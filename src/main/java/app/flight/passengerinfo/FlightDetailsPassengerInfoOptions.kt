package app.flight.passengerinfo

/**
 * passengerTypes is shown as-is as the card title. onVelriRoButtonClicked can only
 * fire when showSplitPnrButton is true, because the button is not composed otherwise.
 */
data class FlightDetailsPassengerInfoOptions(
    val passengerTypes: String,
    val passengerInfoDetailsList: List<FlightDetailsPassengerInfoDetails>,
    val showSplitPnrButton: Boolean,
    val onVelriRoButtonClicked: () -> Unit,
)
