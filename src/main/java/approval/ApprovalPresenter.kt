/*
 * Handles the approval dialog's back press and approval. On approval it sends seat analytics
 * chosen by the reservation's flow type, but only when the SSR cart holds seat items, and then
 * always notifies the Insider repository. Back navigation leads to the home page.
 */
package approval

import app.analytics5.BookingAnalytics
import app.analytics5.DimensionCase
import cart.SsrCartManager
import com.lorberix.mea.pegasus.core.exception.InvalidFlowException
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import insider.InsiderAnalyticsRepository
import app.model3.SsrType2 as SsrType
import app.base.dialog.BaseDialogPresenter
import app.reservation.SsrFlowManager
import analytics2.AnalyticsTracker

class ApprovalPresenter(val insiderAnalyticsRepository: InsiderAnalyticsRepository) :
    BaseDialogPresenter<ApprovalView>() {

    /**
     * Defers to the base presenter first. If the base presenter does not handle the press, the
     * user is sent home, and the press is still reported as consumed.
     */
    override fun onBackPressed(): Boolean {
        if (super.onBackPressed()) return true
        openHomePage()
        return true
    }

    fun onApproved() {
        if (hasSeats()) {
            trackApproveFlow()
            trackApproveSuccess()
            // Cleared only after both tracking calls, because trackApproveSuccess reads the seat
            // fee total from BookingAnalytics.
            BookingAnalytics.clear()
        }
        insiderAnalyticsRepository.trackApproval()
    }

    private fun hasSeats() =
        SsrCartManager.getSelectedItems(
            SsrType.SEAT
        ).isNotEmpty()

    private fun trackApproveFlow() {
        val flow = SsrFlowManager.getReservationInfo().flowType
        // Flow types 0 to 2 send nothing, while 3 and 6 each send an approve event under their own
        // category. Any other value, such as 4, is reported as an InvalidFlowException instead.
        when (flow) {
            0, 1, 2 -> {
                // booking flows send no approve event
            }
            3 -> {
                AnalyticsTracker.trackEvent(
                    "External Menu",
                    "Approve",
                    dimensionCase = DimensionCase.APPROVE_SUCCESS_EVENT
                )
            }
            6 -> {
                AnalyticsTracker.trackEvent(
                    "Check-In",
                    "Approve",
                    dimensionCase = DimensionCase.APPROVE_SUCCESS_EVENT
                )
            }
            else -> InvalidFlowException(flow).report()
        }
    }

    private fun trackApproveSuccess() {
        val flow = SsrFlowManager.getReservationInfo().flowType
        // An unknown flow is reported and returns from the whole method, so no flex seat event is
        // sent for it.
        val approvedFrom = when (flow) {
            0, 1, 2 -> "Booking"
            3 -> "External Menu"
            6 -> "Check-In"
            else -> {
                InvalidFlowException(flow).report()
                return
            }
        }
        val currency = BookingAnalytics.getSeatFeeTotal().toString()
        val dimensionForAnalytics = DimensionCase.APPROVE_SUCCESS_EVENT
        AnalyticsTracker.trackFlexSeat(
            "Success",
            approvedFrom,
            currency,
            dimensionForAnalytics
        )
    }

    fun openHomePage() {
        getView().onNavigationEvent(HomePageActivity.createIntent())
    }

}
