/*
 * Sets up the IFE selection screen for check-in. Passengers and the route come from the check-in
 * SSR state, and the campaign filter is fixed to CHECKIN. All three analytics hooks do nothing.
 */
package app.ife2

import com.lorberix.mea.pegasus.api.model.CampaignFilter
import app.model3.Passenger
import analytics3.AncillaryProduct
import app.checkin.CheckinSsrManager

class CheckinCampaignPresenter : IfeSelectionFragment() {

    /**
     * Fetched once when the object is built; getPassengers returns this same list.
     */
    private val campaigns = CheckinSsrManager.getNonInfantPassengers()

    override fun getSegmentId(): String? = CheckinSsrManager.checkinInfo.flight?.segmentId

    override fun sendViewItemEvent(analyticsData: AncillaryProduct) = Unit

    override fun sendSelectContentEvent(analyticsData: AncillaryProduct) = Unit

    override fun sendViewItemListEvent() = Unit

    override fun getPassengers(): List<Passenger> = campaigns

    override fun getCampaignFilter(): CampaignFilter = CampaignFilter.CHECKIN

    /**
     * Unlike getSegmentId, this throws NullPointerException when the check-in flight is null.
     */
    override fun getDepartureRouteNames(): List<String> = arrayListOf(CheckinSsrManager.checkinInfo.flight!!.segmentId)

    override fun getFlowName(): String = "Checkin"
}
