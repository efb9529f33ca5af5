/*
 * Callbacks the PCR presenter uses to show names and set visibility and dismissed state.
 */
package app.activity

import mvp2.BackNavigationWarningHost

interface PcrRequirementView : BackNavigationWarningHost {
    fun showPassengerNames(passengerList: List<String>)
    fun setRequirementVisible(visible: Boolean)
    fun setDismissed(dismissed: Boolean)
    fun setContentVisible(visible: Boolean)
}
