/*
 * Contract the check-in presenter drives: it reads selected passengers and flight items, and calls
 * back to navigate, toggle continue and show missing SSRs.
 */
package checkin

import com.lorberix.mea.pegasus.api.model.SsrType
import app.dialog.PassengerMissingSsrInfo
import app.model3.Passenger
import mvp2.BackNavigationWarningHost

interface CheckinView : BackNavigationWarningHost {

    val passengers: List<Passenger>

    /**
     * The presenter reads each item's passenger to find adults already checked in.
     */
    val flights: List<PassengerSelectionItemModel>

    fun proceedToCheckin()

    fun setContinueEnabled(isEnabled: Boolean)

    fun showMissingSsrPassengers(missingSsrPassengerMap: Map<SsrType, List<PassengerMissingSsrInfo>>)

    fun clearCheckinSelection()

    fun showGenericError()
}
