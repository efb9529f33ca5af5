package app.ssr.meal

import app.checkin.CheckinSsrManager
import insider.InsiderAnalyticsRepository
import app.model3.PgsFlight
import app.network3.ServiceError
import app.reservation.SsrFlowManager
import app.ssr.seat.SsrFlowListener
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
     * The cast throws if the parent presenter (the meal step) is not an SsrFlowListener.
     */
    override fun onDialogErrorReceived(error: ServiceError): Boolean {
        loadingScreenDisplayer.dismiss()
        (getParentPresenter() as SsrFlowListener).onSsrCleared()
        return true
    }
}
