package app.reissue

import app.managebooking.flightselect.BaseFlightSelectionPresenter
import app.reservation.SsrFlowManager
import app.ticket.TicketSession
import app.util4.CollectionUtils
import com.lorberix.mea.pegasus.ui.reissue.ReissueFragment
import com.renbefen.pegasus.R
import managebooking.ui.ManageBookingUIModel

/**
 * The manage-booking flight list's presenter in the reissue flow (10), the one its
 * "FLIGHT_LIST_TYPE_REISSUE" key names: the flights to change are chosen on the list, and its
 * continue opens the reissue search (ReissueFragment) for them. The tree had no class for it; its
 * members are the ones the flight list calls, its steps those the open-ticket presenter takes for
 * flow 12 and that the reissue search reads (the flow, the chosen segments, the voluntary flag).
 */
class ReissueFlightSelectionPresenter : BaseFlightSelectionPresenter() {

    override fun getItemCount() = R.string.manageMyBooking_reissueScreen_title

    override fun buildUiModels(currentUIModelList: List<ManageBookingUIModel>?): List<ManageBookingUIModel> {
        // A non-empty existing list is returned unchanged, so check states survive a rebuild.
        if (!CollectionUtils.isNullOrEmpty(currentUIModelList)) {
            return currentUIModelList!!
        }
        return listOf(createTravelDetailsItem(), createSegmentItem(0))
    }

    override fun refresh() {
        TicketSession.reset()
        val reservationInfo = SsrFlowManager.getReservationInfo()
        reservationInfo.flowType = 10
        reservationInfo.segmentIds = getSelectedFlightIds()
        TicketSession.refreshVoluntaryFlag()
        view.onNavigationEvent(ReissueFragment.defaultNavigationEvent())
    }

    override fun setSelectionMode(checked: Boolean) {
        throw IllegalStateException("This state is not supported on Reissue")
    }
}
