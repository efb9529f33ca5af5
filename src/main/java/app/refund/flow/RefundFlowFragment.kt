/*
 * Drives a refund flight-selection screen whose state lives in the view's uiModels and in the
 * reservation held by SsrFlowManager. On refresh it reads the PNR and segments, then asks the
 * refund API for offers when ffRedemption is set, or else for a fare calculation. Responses arrive
 * through EventBus @Subscribe handlers, which dismiss the loading screen and navigate to
 * RefundSummaryActivity with a RefundFlowModel. If no offer exists, the handler falls back to a
 * calculation request. Selection mode saves each flight's checked and enabled flags in checkStates
 * and later restores them in the same order.
 */
package app.refund.flow

import api.dto.PnrInfo
import api.dto.RefundCalculateFareResponse
import api.dto.RefundCalculateRequest
import api.dto.RefundOfferAvailabilityRequest
import api.dto.RefundOfferAvailabilityResponse
import api.dto.ReservationFlight
import org.greenrobot.eventbus.Subscribe
import app.flight.search.SearchFlightItemModel
import app.flow2.ConfigPreferences
import app.localization.LocalizedStrings
import app.managebooking.flightselect.BaseFlightSelectionPresenter
import app.managebooking.flightselect.FlightSelectionView
import app.model3.Fare
import app.model3.FareAmount
import app.model3.PgsFlight
import app.model3.RefundOffer
import app.model3.TotalPaidFare
import app.network3.RetrofitProvider
import app.reservation.SsrFlowManager
import app.ticket.TicketSession
import app.util4.CollectionUtils
import app.util4.isTrue
import com.lorberix.mea.pegasus.api.RefundApi
import com.lorberix.mea.pegasus.ui.managebooking.refund.summary.RefundSummaryActivity
import com.renbefen.pegasus.R
import managebooking.ui.FlightItemUIModel
import managebooking.ui.ManageBookingUIModel
import managebooking.ui.SwitchItemUIModel

class RefundFlowFragment : BaseFlightSelectionPresenter() {
    /**
     * Holds one (checked, enabled) pair per flight item model, flattened across refundItems in
     * iteration order; restoreCheckStates depends on this order and count.
     */
    val checkStates = ArrayList<Pair<Boolean, Boolean>>()

    override fun getItemCount() = R.string.manageMyBooking_refundScreen_title

    override fun isSelectable(item: SearchFlightItemModel): Boolean {
        // An item is unselectable only when both the involuntary-control config and the item's
        // allowInvoluntaryRefund are true.
        return !(ConfigPreferences.isInvoluntaryControlEnabled.isTrue() && item.allowInvoluntaryRefund.isTrue())
    }

    override fun buildUiModels(currentUIModelList: List<ManageBookingUIModel>?): List<ManageBookingUIModel> {
        // A non-empty current list is returned as is, so the defaults are built only once;
        // filterNotNull drops the cancel-all switch when buildCancelAllItem returns null.
        return if (!CollectionUtils.isNullOrEmpty(currentUIModelList)) {
            currentUIModelList!!
        } else {
            arrayListOf(
                createRefundInfoItem(),
                buildCancelAllItem(),
                createTravelDetailsItem(),
                createSegmentItem(1)
            ).filterNotNull()
        }
    }

    override fun refresh() {
        val (pnr, flights) = getPnrAndFlights()
        // Nothing is requested when no PNR is found.
        pnr?.run {
            // The offer path can still end in a calculation, through
            // onRefundOfferAvailabilityResponse.
            if (ffRedemption.isTrue()) {
                requestRefundOffers(this, flights)
            } else {
                requestRefundCalculation(this, flights)
            }
        }
    }

    override fun setSelectionMode(checked: Boolean) {
        val refundItems = refundItems
        if (checked) {
            // Flags are saved before being overwritten, so that turning the mode off can undo
            // them. Example: flights at (true,true) and (false,true) both become (true,false),
            // then return to their saved values.
            saveCheckStates(refundItems)
            refundItems.forEach {
                it.flightCardUIModel.flightItemModelList.forEach { model -> model.checked = checked; model.enabled = !checked }
            }
        } else {
            restoreCheckStates(refundItems)
        }
        // Listeners are notified both when the mode is turned on and when it is turned off.
        onFlightCheckStatusChanged(checked)
    }

    fun requestRefundCalculation(pnrInfo: PnrInfo, flightList: List<ReservationFlight>) {
        // The selected IDs and isCancelAllPnr are read at call time; the result comes back through
        // onCalculateRefundResponse.
        executeRequest(
            RetrofitProvider.getApi<RefundApi>().calculateRefund(
                RefundCalculateRequest(
                    pnrInfo,
                    getSelectedFlightIds(),
                    isCancelAllPnr,
                    flightList
                )
            )
        )

    }

    fun requestRefundOffers(pnrInfo: PnrInfo, flightList: List<ReservationFlight>) {
        // The result comes back through onRefundOfferAvailabilityResponse.
        executeRequest(
            RetrofitProvider.getApi<RefundApi>().searchRefundOfferAvailability(
                RefundOfferAvailabilityRequest(pnrInfo, getSelectedFlightIds(), isCancelAllPnr, flightList)
            )
        )
    }

    // Not offered when the reservation mixes refundable and non-refundable flights.
    fun buildCancelAllItem(): SwitchItemUIModel? {
        // Both PNR flags must be exactly true; a null pnrInfo leads to the final return null.
        if (SsrFlowManager.getReservationInfo().pnrInfo?.allowCancelPnr == true &&
            SsrFlowManager.getReservationInfo().pnrInfo?.allowCancelAllFlights == true
        ) {
            val flights = arrayListOf<PgsFlight>()
            SsrFlowManager.getReservationInfo().forEachSegment { flights.add(it) }
            // Example: three segments, one allowing involuntary refund and two not, make both
            // flags true, so no switch is offered.
            val disNonRefundable = flights.any { !it.allowInvoluntaryRefund }
            val disRefundable = flights.any { it.allowInvoluntaryRefund }
            return if (disNonRefundable && disRefundable) {
                null
            } else {
                SwitchItemUIModel(
                    LocalizedStrings.getString(R.string.manageMyBooking_refundScreen_cancelAllFlights_label),
                    false
                )
            }
        }
        return null
    }

    fun saveCheckStates(copiedList: List<FlightItemUIModel>) {
        checkStates.clear()
        // Clearing first keeps states from an earlier save from lingering ahead of the new ones.
        copiedList.forEach { it.flightCardUIModel.flightItemModelList.forEach { model -> checkStates.add(Pair(model.checked, model.enabled)) } }
    }

    val refundItems: List<FlightItemUIModel>
        get() {
            // The cast throws if the view is not a FlightSelectionView; null uiModels yield an
            // empty list.
            val currentUiModels = (view as FlightSelectionView).uiModels ?: emptyList<ManageBookingUIModel>()
            val refundItems = currentUiModels.filterIsInstance<FlightItemUIModel>()
            return refundItems
        }

    fun getPnrAndFlights(): Pair<PnrInfo?, List<ReservationFlight>> {
        // With no PNR, the reservation's flowType is left unchanged.
        val pnr = SsrFlowManager.getReservationInfo().pnrInfo?.toPnrInfo()
        if (pnr == null) {
            return null to emptyList()
        } else {
            // This side effect happens on every call that finds a PNR, including the fallback in
            // onRefundOfferAvailabilityResponse.
            SsrFlowManager.getReservationInfo().flowType = 9
            // Null segments give an empty flight list.
            val flights = SsrFlowManager.getReservationInfo().segments?.map { it.toLegDto() } ?: emptyList<ReservationFlight>()

            return pnr to flights
        }
    }

    val isCancelAllPnr: Boolean
        get() {
            val currentUiModels = (view as FlightSelectionView).uiModels ?: emptyList<ManageBookingUIModel>()
            // Example: with segmentCount 3 and 3 selected IDs, the result is true even if the
            // switch is off.
            val switches = currentUiModels.filterIsInstance<SwitchItemUIModel>().firstOrNull()
            // Only the first switch is read. Otherwise, when every flight of the reservation is
            // selected, this also gives true.
            return switches?.checked.isTrue() || SsrFlowManager.getReservationInfo().segmentCount == getSelectedFlightIds().size
        }

    fun isRefundTextDifferentiated(): Boolean {
        val arr = SsrFlowManager.getReservationInfo().segments?.map { it.segmentStatus }
        val allowedArr = SsrFlowManager.getReservationInfo().segments?.map { it.allowInvoluntaryRefund }
        // The two conditions may be met by different segments. Example: one segment with status
        // "UN" and another that allows involuntary refund give true.
        val result1 = arr?.any { it == "UN" }.isTrue() && allowedArr?.any { it }.isTrue()
        return result1
    }

    // Puts back the states stored by saveCheckStates, in the same order.
    fun restoreCheckStates(inputList: List<FlightItemUIModel>) {
        // The iterator's next throws NoSuchElementException if there are more models than saved
        // pairs, so the list must keep the structure it had when saved.
        val iterator = checkStates.iterator()
        inputList.forEach { it.flightCardUIModel.flightItemModelList.forEach { model -> with(iterator.next()) { model.checked = first; model.enabled = second } } }
    }

    @Subscribe
    fun onCalculateRefundResponse(response: RefundCalculateFareResponse) {
        loadingScreenDisplayer.dismiss()
        // ElvaTix responses use the refund fare amount; all others use the total fare.
        val amount = if (response.elvaTix.isTrue()) response.refundFare?.amount else response.totalFare?.fare
        val fareAmount = FareAmount(amount)
        // The amount is stored on the reservation and in TicketSession before navigating.
        SsrFlowManager.getReservationInfo().refundAmount = fareAmount
        TicketSession.setPaymentCard(fareAmount)
        (view as FlightSelectionView).onNavigationEvent(
            RefundSummaryActivity.createIntent(
                RefundFlowModel(
                    getSelectedFlightIds(), isCancelAllPnr,
                    response.totalFareDetailList?.mapTo(ArrayList()) { Fare(it) },
                    response.totalFare?.let { TotalPaidFare(it) },
                    response.elvaTix, response.anchorReason,
                    response.refundFare?.let { Fare(it) }, isRefundTextDifferentiated()
                )
            )
        )
    }

    @Subscribe
    fun onRefundOfferAvailabilityResponse(response: RefundOfferAvailabilityResponse) {
        // When an offer exists, only the offers are passed and the fare fields stay null.
        // Otherwise the loading screen stays up until onCalculateRefundResponse dismisses it.
        if (response.offerExist.isTrue()) {
            loadingScreenDisplayer.dismiss()
            (view as FlightSelectionView).onNavigationEvent(
                RefundSummaryActivity.createIntent(
                    RefundFlowModel(
                        getSelectedFlightIds(),
                        isCancelAllPnr,
                        null,
                        null,
                        null,
                        null,
                        null,
                        isRefundTextDifferentiated(),
                        response.refundOfferList?.map { RefundOffer(it) }
                    )
                )
            )
        } else {
            val (pnr, flights) = getPnrAndFlights()
            pnr?.run {
                requestRefundCalculation(this, flights)
            }
        }
    }

}
