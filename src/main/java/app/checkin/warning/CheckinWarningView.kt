/*
 * View contract for the check-in warning screen: loading, completion state display and clearing,
 * auto-seated passengers, plus back-navigation warnings.
 */
package app.checkin.warning

import app.model3.Passenger
import mvp2.BackNavigationWarningHost

interface CheckinWarningView : BackNavigationWarningHost {
    fun hideLoading()
    fun showCheckinState(state: CheckinCompletionState)
    fun showAutoSeatPassengers(autoSeatAssignedPassengers: List<Passenger>)
    fun getAutoSeatAssignedPassengers(): List<Passenger>
    fun clearCheckinState()
}
