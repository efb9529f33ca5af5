/*
 * Presenter for the check-in-not-completed warning. Confirming the warning asks the view to
 * navigate to the home page, and the passenger list is read from CheckinSsrManager's shared
 * check-in info.
 */
package app.checkin4

import app.checkin.CheckinSsrManager
import app.checkin.warning.CheckinBasePresenter
import app.checkin.warning.CheckinCompletionState
import app.model3.Passenger
import com.lorberix.mea.pegasus.ui.home.HomePageActivity

class CheckinNotCompletedScreen : CheckinBasePresenter() {
    override val checkinState = CheckinCompletionState.CHECKIN_NOT_COMPLETED

    override fun onWarningConfirmed() {
        view.onNavigationEvent(HomePageActivity.createIntent())
    }

    override fun getPassengers(): ArrayList<Passenger> {
        return CheckinSsrManager.checkinInfo.passengers
    }
}
