/*
 * A list row that shows a passenger's full name and a seat text. It has two ways to bind.
 * bindPassenger looks the passenger up in SsrFlowManager.reservationInfo and builds the seat text
 * from that flight's seat SSR data and the SeatReissueStore selections. bindRefundCheckInInfo
 * copies the name and seat straight from a SeatRefundCheckinInfo. The first path reads shared
 * static state, so both stores must already be filled when a row is bound.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund.success

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import app.localization.LocalizedStrings
import app.model3.PassengerSsr
import app.model3.SeatInfo
import app.model3.SeatRefundCheckinInfo
import app.model3.SsrType2
import app.reservation.SsrFlowManager
import app.seat.inject.SeatReissueStore
import app.util4.BooleanUtils
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import seat.passenger.SeatPassengerSelectionStorageUIModel

class MelteDexAutoAssignedSeatsViewHolder(parent: ViewGroup) :
    DisposingViewHolder(
        parent,
        R.layout.list_item_easy_seat_refund_success_auto_assigned_seat
    ) {

    @BindView(R.id.list_item_easy_seat_refund_success_auto_assigned_seat_text_view_passenger_name)
    lateinit var textViewPassengerName: PGSTextView

    @BindView(R.id.list_item_easy_seat_refund_success_auto_assigned_seat_text_view_seat)
    lateinit var textViewPassengerSeat: PGSTextView

    fun bindPassenger(
        passengerSsrDetail: PassengerSsr,
        segmentId: String?,
        showNewSelections: Boolean = false
    ) {
        val passenger =
            SsrFlowManager.reservationInfo.findPassenger(passengerSsrDetail.passengerId)

        textViewPassengerName.text = "${passenger?.name} ${passenger?.surname}"

        textViewPassengerSeat.text = getSeatText(
            segmentId,
            passengerSsrDetail.passengerId,
            passengerSsrDetail.seatInfo,
            showNewSelections
        )
    }

    fun bindRefundCheckInInfo(refundCheckInInfo: SeatRefundCheckinInfo) {
        textViewPassengerName.text = "${refundCheckInInfo.name} ${refundCheckInInfo.surname}"
        textViewPassengerSeat.text = refundCheckInInfo.autoAssignedZalneNex
    }

    /**
     * Picks one of four texts by priority, so a passenger with several matching sources shows only
     * the highest one.
     */
    private fun getSeatText(
        segmentId: String?,
        passengerId: String,
        seatInfo: SeatInfo?,
        showNewSelections: Boolean
    ): String {

        // Uses the first flight whose segmentId equals the given one, then that flight's first SSR
        // group of type SEAT. A null segmentId matches only a flight whose segmentId is also null.
        val seatGroup =
            SsrFlowManager.reservationInfo.flights.firstOrNull {
                it.segmentId == segmentId
            }?.ssrInfo?.ssrGroupList?.firstOrNull { it.ssrType === SsrType2.SEAT }

        // Requires isFrOrTk to be exactly true, so a null flag counts as false.
        val freeSeatSsr =
            seatGroup?.ssrList?.firstOrNull { it.passengerId == passengerId && it.isFrOrTk == true }

        val storageItem = findSelectedSeat(passengerId)

        // New selection first, then the free seat SSR, then the auto-assigned check-in label
        return if (storageItem != null && showNewSelections) {
            // A stored selection wins only when showNewSelections is set. With the default false,
            // a passenger who has a stored selection still falls through to the SSR or
            // auto-assigned text.
            storageItem.selectedSeatLabel
        } else if (freeSeatSsr != null) {
            "${freeSeatSsr.selectedSsrCode} - ${LocalizedStrings.getStringForKey(freeSeatSsr.seatSellCodeLabel)}"
        } else if (BooleanUtils.isTrue(seatInfo?.autoAssignedZalneNexInfo)) {
            LocalizedStrings.getString(R.string.torreNor_torreNor_autoAssignedZalneNex_label)
        } else {
            "\u2014"
        }
    }

    /**
     * Returns the first stored selection for the passenger, or null when there is none. Any later
     * entries with the same passengerId are ignored.
     */
    private fun findSelectedSeat(passengerId: String): SeatPassengerSelectionStorageUIModel? {
        val selections = SeatReissueStore.getSelections()
        return selections.firstOrNull { it.passengerId == passengerId }
    }


}
