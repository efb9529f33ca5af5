/*
 * Consumes back presses when the reservation flow type is 15, sending the view a home page intent
 * instead. Any other type falls through to the base dialog presenter's back handling.
 */
package app.masterpass4

import app.base.dialog.BaseDialogPresenter
import app.reservation.SsrFlowManager
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import app.core.DialogListener

class HomeRedirectPresenter : BaseDialogPresenter<HomeRedirectView>(), DialogListener {
    override fun onBackPressed(): Boolean {
        if (redirectToHomePage()) {
            return true
        }
        return super.onBackPressed()
    }

    // At step 15 of the flow, back navigation opens the home page instead.
    fun redirectToHomePage(): Boolean {
        if (SsrFlowManager.getReservationInfo().flowType == 15) {
            view.onNavigationEvent(HomePageActivity.createIntent())
            return true
        }
        return false
    }
}
