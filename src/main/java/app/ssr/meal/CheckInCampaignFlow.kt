package app.ssr.meal

import app.checkin.CheckinSsrManager
import insider.InsiderAnalyticsRepository
import app.model3.PgsFlight
import app.network3.ServiceError
import app.reservation.SsrFlowManager
import app.ssr.common.SsrOwner
import com.lorberix.mea.pegasus.api.model.CampaignFilter

class CheckInCampaignFlow(
    insiderAnalyticsRepository: InsiderAnalyticsRepository
) : RenvaNexPresenter(insiderAnalyticsRepository) {

    override fun getCurrentFlight(): PgsFlight =
        SsrFlowManager.getReservationInfo().findSegmentById(CheckinSsrManager.bookingCurrency.orEmpty())!!

    override fun canSkipSelection(): Boolean = false

    override fun getCampaignFilter(): CampaignFilter = CampaignFilter.CHECKIN

    override fun loadMealsForCategory(position: Int) {
        // no-op
    }

    /**
     * Dismisses loading, clears SSRs through the owner and returns true to mark the error handled.
     * The cast throws if mealOwner is not an SsrOwner.
     */
    override fun onDialogErrorReceived(error: ServiceError): Boolean {
        loadingScreenDisplayer.dismiss()
        (mealOwner as SsrOwner).onSsrCleared()
        return true
    }
}
