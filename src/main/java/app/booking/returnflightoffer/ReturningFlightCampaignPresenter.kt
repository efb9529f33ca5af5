/*
 * Handles the answer to the returning-flight campaign dialog by logging it to analytics first and
 * then passing it to the view.
 */
package app.booking.returnflightoffer

import analytics2.AnalyticsTracker
import app.base.dialog.BaseDialogPresenter

class ReturningFlightCampaignPresenter : BaseDialogPresenter<ReturningFlightCampaignView>() {

    fun onAccept() {
        trackAnswer(true)
        getView().onOfferAnswered(true)
    }

    fun onReject() {
        trackAnswer(false)
        getView().onOfferAnswered(false)
    }

    /**
     * Records the event as "Yes" or "No".
     */
    fun trackAnswer(accepted: Boolean) {
        AnalyticsTracker.instance.trackEvent("Returning Flight Campaign", if (accepted) "Yes" else "No")
    }
}
