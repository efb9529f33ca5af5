/*
 * Receives completion state updates in a view that also hosts back-navigation warnings.
 */
package app.checkin.warning

import mvp2.BackNavigationWarningHost

interface CheckinStateView : BackNavigationWarningHost {
    fun updateCheckinState(state: CheckinCompletionState)
}
