/*
 * Screen contract for flight selection presenters: shown models, clearing selections and toggling
 * Continue.
 */
package app.managebooking.flightselect

import managebooking.ui.ManageBookingUIModel
import mvp2.BackNavigationWarningHost

interface FlightSelectionView : BackNavigationWarningHost {

    val uiModels: List<ManageBookingUIModel>?

    fun resetSelections()

    fun setContinueEnabled(enabled: Boolean)

}
