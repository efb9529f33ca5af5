/*
 * View contract for the check-in dialog: it supplies Timatic check results and shows passenger
 * names from a list of ids.
 */
package app.checkin3

import app.model3.TimaticCheckResult
import mvp2.BackNavigationWarningHost

interface CheckInView : BackNavigationWarningHost {
    fun showPassengerNames(result: java.util.ArrayList<String>)
    fun getCheckInResults(): List<TimaticCheckResult>
}
