package refundsuccess

import app.base.dialog.BaseDialogPresenter
import app.homepage2.HomePageUiModel
import app.homepage2.NavigationTab
import app.localization.LocalizedStrings
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.managebooking.refund.successsummary.RefundSuccessSummaryActivity
import com.renbefen.pegasus.R

/**
 * After a refund the user can read its summary, go home, or go back to the bookings list. When
 * the whole reservation was cancelled there is no booking left to go back to, so the home button
 * is offered.
 */
class RefundSuccessPresenter : BaseDialogPresenter<RefundSuccessView>() {

    override fun onViewStarted() {
        super.onViewStarted()
        view.setInfoText(
            LocalizedStrings.getString(
                if (view.model.cancelAllPnr) R.string.manageMyBooking_refundSuccessScreen_allFlightsRefunded_text
                else R.string.manageMyBooking_refundSuccessScreen_selectedFlightsRefunded_text
            )
        )
    }

    fun isHomeButtonEnabled(): Boolean = view.model.cancelAllPnr

    fun goHome() {
        view.onNavigationEvent(HomePageActivity.createIntent())
    }

    fun goToSummary() {
        view.onNavigationEvent(RefundSuccessSummaryActivity.createIntent(view.model))
    }

    fun goToMyBookings() {
        view.onNavigationEvent(HomePageActivity.createIntent(HomePageUiModel(deeplinkRedirection = NavigationTab.MyFlightsTab)))
    }
}
