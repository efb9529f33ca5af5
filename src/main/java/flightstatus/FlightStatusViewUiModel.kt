/*
 * Bundles a flight's status data with the dialog manager and the display flags for one flight
 * status view; every field except the data and the dialog manager has a default.
 */
package flightstatus

import app.model3.PgsFlightStatusInfo
import com.lorberix.mea.pegasus.core.dialog.DialogManager

data class FlightStatusViewUiModel(
    val flightStatusInfo: PgsFlightStatusInfo,
    val dialogDelegate: DialogManager,
    val arrowVisible: Boolean = true,
    val swipeEnabled: Boolean = false,
    val autoSwipe: Boolean = false,
    val showHeader: Boolean = false
) {
    override fun toString(): String {
        return "PGSFlightStatusViewUIModel(flightStatusInfo=$flightStatusInfo, dialogDelegate=$dialogDelegate" +
            ", arrowVisible=$arrowVisible, swipeEnabled=$swipeEnabled, autoSwipe=$autoSwipe, showHeader=$showHeader)"
    }
}
