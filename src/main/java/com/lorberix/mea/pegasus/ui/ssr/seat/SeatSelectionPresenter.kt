/*
 * Drives seat selection in the mandatory-seat campaign flow, showing only reservation passengers
 * who hold a seat SSR on the selected flight's segment and are not checked in. When the page is
 * ready, it registers itself with the parent presenter and requests seats. After the seat layout
 * is shown, or when a dialog error occurs, it hands control back to the parent if that parent is a
 * MandatorySsrPresenter.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat

import com.lorberix.mea.pegasus.api.model.CampaignFilter
import com.lorberix.mea.pegasus.api.model.SsrType
import seat.passenger.SeatPassengerSelectionPassengerUIModel
import currency2.CurrencyHelper
import kotlinx.coroutines.CoroutineDispatcher
import app.model3.Passenger
import app.network3.ServiceError2
import app.reservation.SsrFlowManager
import app.seat.inject.MandatorySsrPresenter
import app.seat.inject.SsrSeatListView
import app.pnr.usecase.ExtraServiceUseCase
import app.util4.BooleanUtils

class SeatSelectionPresenter(
    seatAvailabilityUseCase: ExtraServiceUseCase,
    ioDispatcher: CoroutineDispatcher,
    mainDispatcher: CoroutineDispatcher
) : SeatSelectionBase(seatAvailabilityUseCase, ioDispatcher, mainDispatcher) {

    override fun onSeatModelCleared() {
        // The state comes only from the seat name: a null selectedSeatName gives 0, and any name
        // gives 1.
        passengers.forEach { passenger ->
            passenger.state = if (passenger.selectedSeatName == null) 0 else 1
        }
    }

    override fun onSeatSelectionLoaded() {
        // Nothing is selected if the filtered passenger list is empty.
        passengers.firstOrNull()?.selected = true
    }

    // True when the passenger has a seat SSR entry and is not checked in yet
    private fun isSeatRestricted(seatPassengerSelectionUIModel: SeatPassengerSelectionPassengerUIModel): Boolean {
        return BooleanUtils.isTrue(SsrFlowManager.findSsrBySegment(selectedFlight.segmentId, SsrType.SEAT)?.ssrSelectionPassengerList?.any {
            seatPassengerSelectionUIModel.passengerId == it.passengerId && BooleanUtils.isTrue(it.passengerCheckedIn?.not())
        })
    }

    override fun onDialogError(error: ServiceError2): Boolean {
        (parentPresenter as? MandatorySsrPresenter)?.finishSelection()
        // The parent is notified first, and the base class still decides whether the error counts
        // as handled.
        return super.onDialogError(error)
    }

    override fun getCampaignFilter(): CampaignFilter {
        return CampaignFilter.MANDATORY_SEAT
    }

    /**
     * The parent presenter is hard-cast here, so it must implement SsrSeatListView. The
     * reservation's PNR currency is preferred, and the app's selected currency is used when the
     * PNR has none.
     */
    override fun onSeatPageReady() {
        (parentPresenter as SsrSeatListView).setSeatPresenter(this)
        val currencyCode = SsrFlowManager.reservationInfo.pnrInfo?.currency ?: CurrencyHelper.selectedCurrency
        requestSeats(currencyCode, false)
    }

    override fun showSeatLayout() {
        // Once the base layout is shown, a mandatory-SSR parent moves on to the next flight.
        super.showSeatLayout()
        (parentPresenter as? MandatorySsrPresenter)?.proceedToNextFlight()
    }

    /**
     * Every reservation passenger is mapped to a UI model, only those accepted by isSeatRestricted
     * are kept, and the submitted ones are then marked on that same filtered list, which is
     * returned.
     */
    override fun buildPassengerList(): ArrayList<SeatPassengerSelectionPassengerUIModel> {
        return SsrFlowManager.reservationInfo.passengers.map {
            SeatPassengerSelectionPassengerUIModel(it, SsrFlowManager.reservationInfo.flowType, getPurchaseStatusText(getSeatTypeForPassenger(it)))
        }.filterTo(ArrayList()) {
            isSeatRestricted(it)
        }.apply {
            markSubmittedPassengers(this)
        }
    }

    /**
     * Every passenger gets seat type 0, so each purchase status text built in buildPassengerList
     * is looked up for type 0.
     */
    override fun getSeatTypeForPassenger(passenger: Passenger) = 0
}
