/*
 * Specialises the IFE selection fragment: a feature setting decides whether availability is stored
 * and read as departure or return, an IFE view is tracked in the insider repository after
 * availability loads, and the parent presenter is told after each added selection. The campaign
 * filter is fixed to SSR and the flow name to MainMenu.
 */
package app.ife2

import app.model3.IfeAvailabilityResponse
import analytics3.AncillaryProduct
import app.model3.FareAmount
import app.model3.PgsFlight
import app.reservation.SsrFlowManager
import com.lorberix.mea.pegasus.api.model.CampaignFilter
import insider.InsiderAnalyticsRepository
import app.settings.AppSettings

class IfeAnalyticsPresenter(
    private val insiderAnalyticsRepository: InsiderAnalyticsRepository,
) : IfeSelectionFragment() {

    override fun sendViewItemListEvent() {
    }

    override fun sendSelectContentEvent(analyticsData: AncillaryProduct) {
    }

    override fun sendViewItemEvent(analyticsData: AncillaryProduct) {
    }

    /**
     * When AppSettings.isEnabledFeature() is true the response goes to the return side;
     * currentAvailability reads from the side chosen by that same condition.
     */
    override fun updateDepartureAvailability(value: IfeAvailabilityResponse?) {
        when {
            AppSettings.isEnabledFeature() -> setReturnAvailability(value)
            else -> setDepartureAvailability(value)
        }
    }

    override fun loadAvailability(uiModel: IFEUIModel?) {
        super.loadAvailability(uiModel)
        // Tracked after the superclass load returns.
        insiderAnalyticsRepository.trackIfeView()
    }

    override fun addIfeSelection(
        segmentId: String,
        passenger: IfePassengerListItem,
        ssrCode: String,
        amount: FareAmount
    ) {
        // The superclass records the selection first; the cast throws ClassCastException when the
        // parent presenter is not an IfeBasePresenter.
        super.addIfeSelection(segmentId, passenger, ssrCode, amount)
        (getParentPresenter() as IfeBasePresenter).onSelectionChanged()
    }

    override fun getCampaignFilter(): CampaignFilter {
        return CampaignFilter.SSR
    }

    /**
     * Collects the segmentId of each flight that forEachFlight visits, in visit order, and returns
     * an empty list when none is visited.
     */
    override fun getDepartureRouteNames(): List<String> {
        val departureSegmentIdList = mutableListOf<String>()
        with(SsrFlowManager.getReservationInfo()) {
            forEachFlight {
                collectDepartureSegmentId(departureSegmentIdList, it)
            }
        }
        return departureSegmentIdList
    }

    private fun collectDepartureSegmentId(departureSegmentIdList: MutableList<String>, flight: PgsFlight) {
        departureSegmentIdList.add(flight.segmentId)
    }

    override fun getFlowName(): String {
        return "MainMenu"
    }

    override val currentAvailability: IfeAvailabilityResponse?
        get() = if (AppSettings.isEnabledFeature()) {
            getReturnAvailability()
        } else {
            getDepartureAvailability()
        }

}
