/*
 * Holds the two callbacks the save-flight sheet invokes.
 */
package flightdetails

data class FlightDetailsSaveFlightBottomSheetOptions(
    val onDismiss: () -> Unit,
    val onPrimaryButtonClicked: () -> Unit,
)
