/*
 * Supplies the booking variant of the baggage presenter, reading passengers and the PNR from
 * SsrFlowManager's reservation info. It switches between the departure and return flights using
 * the view's selected index. It also builds a route label from the chosen flight. Passenger ids,
 * passengers and the PNR id are captured at construction. Activity results and screen views are
 * reported through the injected analytics repository.
 */
package app.baggage.ui

import android.content.Intent
import insider.InsiderAnalyticsRepository
import app.localization.LocalizedStrings
import app.model3.Passenger
import app.model3.PgsFlight
import app.model3.getRootDisplayName
import app.reservation.SsrFlowManager
import com.lorberix.mea.pegasus.api.model.CampaignFilter
import com.renbefen.pegasus.R

open class BookingSsrScreen(
    private val insiderAnalytics: InsiderAnalyticsRepository
) : BaggagePresenter() {
    private val segmentNames: List<String> =
        SsrFlowManager.reservationInfo.passengers.map { it.passengerId.orEmpty() }

    /**
     * Null when the reservation has no pnrInfo; captured once at construction.
     */
    private val checkInLabel: String? = SsrFlowManager.reservationInfo.pnrInfo?.pnrId

    private val journeys: List<Passenger> = SsrFlowManager.reservationInfo.passengers

    override fun createHeaderItem(): EmptyState = EmptyState

    override val retryTag: String?
        get() {
            // Stored locally so the flight getter, which queries the view, is evaluated only once
            // per call.
            val flight = flight
            val host = flight?.departureLocation?.getDisplayPortName().orEmpty()
            val hostCountry = flight?.getRootDisplayName().orEmpty()
            // With no flight, both arguments are empty strings. removeSurrounding strips the
            // parentheses only when both are present, so "(A - B)" becomes "A - B" and "A (B)" is
            // unchanged.
            return LocalizedStrings.getString(R.string.ssr_fromTo_label, host, hostCountry)
                .removeSurrounding("(", ")")
        }

    /**
     * Flight choice follows the selected leg (0 is the departure), and segmentId uses the same
     * rule. nextFlight is always the last flight.
     */
    override val flight: PgsFlight?
        get() = if (getView().selectedIndex == 0) SsrFlowManager.reservationInfo.departureFlight else SsrFlowManager.reservationInfo.returnFlight

    override val campaignFilter: CampaignFilter get() = CampaignFilter.BOOKING

    override val nextFlight: PgsFlight? get() = SsrFlowManager.reservationInfo.returnFlight

    override val ssrCodes: List<String> get() = segmentNames

    override val pnr: String? get() = checkInLabel

    override val passengers: List<Passenger> get() = journeys

    /**
     * Any index other than 0, such as 1 or 2, selects the return flight.
     */
    override val segmentId: String? get() = if (getView().selectedIndex == 0) {
        SsrFlowManager.reservationInfo.departureFlight?.segmentId
    } else {
        SsrFlowManager.reservationInfo.returnFlight?.segmentId
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, intent: Intent?) {
        // Base handling runs first; the analytics event is then recorded whatever the result code.
        super.onActivityResultReceived(requestCode, resultCode, intent)
        insiderAnalytics.trackSsrActivityResult()
    }

    /**
     * Not called within this class, so the caller decides when the screen view is recorded.
     */
    fun trackScreen() {
        insiderAnalytics.trackSsrScreenView()
    }
}
