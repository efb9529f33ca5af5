/*
 * Handles the seat-not-available check-in warning. It loads the selected flight to rebuild the
 * passenger list and, once the warning is confirmed, searches the PNR. A reservation details event
 * then stores the reservation and opens seat selection. Responses arrive as EventBus events, and
 * each one dismisses the loading screen. CheckinSsrManager.checkinInfo.passengers is shared state
 * that these steps both write and read.
 */
package zalnenex

import animation.enqueueWithTag
import api.dto.CheckinFlight
import api.dto.CheckinFlightSearchRequest
import api.dto.FilteredPnrByNoRequest
import api.dto.ReservationDetailsResponse
import app.checkin.CheckinSsrManager
import app.checkin.warning.CheckinBasePresenter
import app.checkin.warning.CheckinCompletionState
import app.model3.Passenger
import app.model3.PgsReservationDetails
import app.network3.RetrofitProvider.api
import app.network3.TypedTag
import app.reservation.SsrFlowManager
import app.util4.isTrue
import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.model.FlowTypeEnum
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import org.greenrobot.eventbus.Subscribe

class ZalneNexPresenter : CheckinBasePresenter() {

    @Subscribe
    fun onCheckinSelectedFlightResponse(response: TypedTag<CheckinFlight>) {
        loadingScreenDisplayer.dismiss()

        val passengers = ArrayList<Passenger>()
        // Only passengers whose check-in is not completed yet, each followed by their infant
        response.type.checkinPassengerList
            ?.filter { !it.checkinData?.checkinCompleted.isTrue() }
            ?.forEach { passenger ->

                passengers.add(Passenger(passenger))
                passenger.infantPassenger
                    ?.takeUnless { passenger.checkinData?.checkinCompleted.isTrue() }
                    ?.let { passengers.add(Passenger(it)) }
            }

        if (passengers.isNotEmpty()) {
            view.showAutoSeatPassengers(passengers)
            // Clears and then refills the shared list so it holds exactly the new passengers,
            // which later requests read.
            CheckinSsrManager.checkinInfo.passengers.run {
                clear()
                addAll(passengers)
            }
        }
    }

    @Subscribe()
    fun onReservationDetailsByPnrResponse(response: ReservationDetailsResponse) {
        loadingScreenDisplayer.dismiss()

        SsrFlowManager.setReservationDetails(PgsReservationDetails(response))
        view.onNavigationEvent(SeatActivity.createIntent())
    }

    /**
     * Prefers the passengers the view reports as auto-seated and falls back to the shared list
     * when the view returns null.
     */
    override fun getPassengers(): List<Passenger>? =
        view.getAutoSeatAssignedPassengers() ?: CheckinSsrManager.checkinInfo.passengers

    override val checkinState: CheckinCompletionState
        get() = CheckinCompletionState.SEAT_NOT_AVAILABLE

    /**
     * Searches by the first shared passenger's surname, or an empty surname when the list is
     * empty. The request asks to drop optional SSRs and to filter for check-in.
     */
    override fun onWarningConfirmed() {

        executeRequest(api(PnrSearchApi::class)
            .getFilteredPnrByNo(
                FilteredPnrByNoRequest(
                    pnrNo = CheckinSsrManager.checkinInfo.pnrNo,
                    surname = CheckinSsrManager.checkinInfo.passengers.firstOrNull()?.surname
                        .orEmpty(),
                    deleteOptionalSsr = true,
                    filter = FlowTypeEnum.CHECKIN
                )
            ))
    }

    override fun resetAndShowState() {
        super.resetAndShowState()
        submitCheckinSelectedFlight()
    }

    fun submitCheckinSelectedFlight() {
        loadingScreenDisplayer.show()

        // Sends one coupon id per shared passenger, using an empty id when check-in data is
        // missing. The result is posted on the presenter's event bus under this tag.
        api(CheckinApi::class)
            .retrieveCheckinSelectedFlight(CheckinFlightSearchRequest(CheckinSsrManager.checkinInfo.passengers.map { it.checkinData?.couponId.orEmpty() }, false))
            .enqueueWithTag(getEventBus(), "TAG_CHECKIN_SELECTED_FLIGHT")
    }
}
