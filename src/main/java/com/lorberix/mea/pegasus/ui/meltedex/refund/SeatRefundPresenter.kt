/*
 * Drives the seat refund details screen. onLoad builds the item list and the proceed text, and the
 * passenger toggles from the seat selection item are recorded in selectedPassengerIds. onProceed
 * checks the segment's refund type: for REFUND it sends a calculate request built from the
 * selected ids, and for any other type it opens seat selection. The EventBus response is stored in
 * SessionStore with the selected ids, then either the summary or the seat-unavailable modal opens.
 * An OKAY result from the seat-unavailable modal unchecks all seats.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund

import android.content.Intent
import api.dto.CalculateSeatRefundRequest
import api.dto.CalculateSeatRefundResponse
import api.dto.RefundSeatInfo
import app.meltedex.BaseUiModel
import app.meltedex.MelteDexRefundCancelSeatSwitchUiModel
import app.meltedex.MelteDexRefundModalType
import app.meltedex.MelteDexRefundSubtitleUIModel
import app.meltedex.MelteDexRefundTitleUiModel
import app.meltedex.MelteDexRefundUiModel
import app.meltedex.FlightSummaryUiModel
import app.meltedex.FlightTitleUiModel
import app.meltedex.InformationAreaUiModel
import app.meltedex.SeatSelectionUiModel
import app.meltedex.SessionStore
import org.greenrobot.eventbus.Subscribe
import app.localization.LocalizedStrings
import app.model3.SsrType2
import app.network3.RetrofitProvider
import app.reservation.SsrFlowManager
import com.lorberix.mea.pegasus.api.RefundApi
import com.lorberix.mea.pegasus.api.model.SeatRefundNextStepEnum
import com.lorberix.mea.pegasus.api.model.SeatRefundTypeEnum
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.renbefen.pegasus.R

class SeatRefundPresenter : SeatRefundBasePresenter() {

    /**
     * Holds the ids in the order they were toggled on. This list is what the seat selection
     * intent, the refund request, SessionStore and the next modal receive.
     */
    private val selectedPassengerIds: ArrayList<String> = arrayListOf()

    override fun onLoad() {
        view.showItems(buildItems())
        view.showText(getProceedButtonText())
    }

    /**
     * Any type other than REFUND, including a missing segment, goes to seat selection.
     */
    override fun onProceed() {
        val flight = findReservation()
        if(flight?.seatRefundType == SeatRefundTypeEnum.REFUND.value) {
            calculateRefund()
            return
        }
        openSeatSelection()
    }

    /**
     * The order of the adds is the display order, with the optional notice between the flight
     * summary and the cancel switch.
     */
    private fun buildItems(): List<BaseUiModel> = buildList {
        add(
            MelteDexRefundTitleUiModel(title = R.string.melteDex_refundDetails_native_title),
        )
        add(
            MelteDexRefundSubtitleUIModel(subtitle = R.string.melteDex_refundDetails_infoArea_seat_text),
        )
        add(
            FlightTitleUiModel(
                flightTitle = getRouteText()
            )
        )
        add(
            FlightSummaryUiModel(
                flightDate = getDepartureDateText(),
                flightNo = getDisplayName(),
            ),
        )
        addNotices(this)
        add(
            MelteDexRefundCancelSeatSwitchUiModel {
                onCancelSwitchChanged(it)
            }
        )
        val findReservation = findReservation()
        val passengers = findReservation?.passengerSsrDetailList ?: emptyList()
        add(
            SeatSelectionUiModel(
                passengerList = passengers,
                onPassengerStateChanged = { passengerId, newState ->
                    onPassengerStateChanged(passengerId = passengerId, newState = newState)
                },
                currentFlightSegmentId = view.getFlightSegmentIdText().orEmpty(),
            ),
        )
    }

    /**
     * Adds at most one notice, and the REISSUE notice wins over the check-in announcement.
     */
    private fun addNotices(list: MutableList<BaseUiModel>) {
        val flight = findReservation()
        if(flight?.seatRefundType == SeatRefundTypeEnum.REISSUE.value)
            list.add(
                InformationAreaUiModel(
                    information = R.string.melteDex_refundDetails_seatRequired_text
                )
            )
        else if (hasCheckinAnnouncement())
            list.add(
                InformationAreaUiModel(
                    information = R.string.melteDex_refundDetails_afterCheckinAnnouncement_text
                )
            )
    }

    /**
     * Checks or unchecks every seat at once through the seat selection view holder.
     */
    private fun onCancelSwitchChanged(state: Boolean) {
        view.getSeatSelectionViewHolder().setAllSeatsChecked(state)
    }

    /**
     * For each selected id, the old seat code is taken from the first SEAT group of the segment's
     * SSR info. Missing passenger, name or code values become empty strings, so every selected id
     * still yields one request entry.
     */
    private fun buildPassengerRequests(): List<RefundSeatInfo> {
       val requests = mutableListOf<RefundSeatInfo>()
        selectedPassengerIds.forEach { id ->
            val passenger = SsrFlowManager.instance.reservationInfo.findPassenger(id)
            val oldSsr = findReservation()?.ssrInfo?.ssrGroupList
                ?.firstOrNull { it.ssrType == SsrType2.SEAT }
                ?.ssrList?.find { it.passengerId == passenger?.passengerId }?.selectedSsrCode
            requests.add(RefundSeatInfo(oldSsr ?: "", id, passenger?.name ?: "", passenger?.surname ?: ""))
        }
        return requests
    }

     /**
      * Uses the same REFUND test as onProceed, so the label matches the action taken.
      */
     fun getProceedButtonText(): String {
         val flight = findReservation()
         return if(flight?.seatRefundType == SeatRefundTypeEnum.REFUND.value)
             LocalizedStrings.getString(R.string.melteDex_refundDetails_refundProceed_button)
        else
             LocalizedStrings.getString(R.string.melteDex_refundDetails_reissueProceed_button)
    }

    /**
     * Counts only passengers whose SSR action enables seat refund, and gives 0 when no segment
     * matches.
     */
    private fun countEligiblePassengers(): Int =
        findReservation()?.passengerSsrDetailList?.count {
            it.ssrAction?.enableSeatRefund == true
        } ?: 0

    /**
     * True only when at least one passenger has both completed check-in and an enabled seat
     * refund.
     */
    private fun hasCheckinAnnouncement(): Boolean =
        findReservation()?.passengerSsrDetailList?.any { passenger ->
            passenger.checkinCompleted && passenger.ssrAction?.enableSeatRefund == true
        } == true

    /**
     * Whether the id is already in the list decides the toggle, and newState is not read. Example
     * with two eligible passengers: selecting A enables the switch (size 1), and selecting B makes
     * the size equal the count, so the switch is checked. Deselecting A unchecks it, but the
     * switch stays enabled because B remains.
     */
    private fun onPassengerStateChanged(
        passengerId: String,
        newState: Boolean,
    ) {
        if (selectedPassengerIds.contains(passengerId)) {
            selectedPassengerIds.remove(passengerId)
            setProceedEnabled(false)
            if(selectedPassengerIds.isEmpty()) view.setSwitchEnabled(false)
        } else {
            if(selectedPassengerIds.isEmpty()) view.setSwitchEnabled(true)
            selectedPassengerIds.add(passengerId)

            // Needs an exact size match, so the switch is checked only when the selection count
            // equals the eligible count.
            if(selectedPassengerIds.size == countEligiblePassengers())
                setProceedEnabled(true)
        }
    }

    /**
     * Sets the cancel-seat switch's checked state; it does not touch a proceed button.
     */
    private fun setProceedEnabled(enabled: Boolean) {
       view.getCancelSeatSwitchViewHolder().setSwitchChecked(enabled)
    }

    private fun openSeatSelection() {
        SsrFlowManager.instance.reservationInfo.flowType = 20
        view.onNavigationEvent(
            SeatActivity.createIntent(
                navigationSource = 1,
                flightSegmentId = findReservation()?.segmentId,
                selectedPassengerIdList = selectedPassengerIds
            ),
        )
    }

    /**
     * The response is not returned here; onCalculateSeatRefundResponse handles it and dismisses
     * the loading screen.
     */
    private fun calculateRefund() {
        executeRequest(
            RetrofitProvider.instance.getApi(RefundApi::class).calculateSeatRefund(
                CalculateSeatRefundRequest(buildPassengerRequests())
            ),
            showLoading = true,
        )
    }

    /**
     * Does not call super, so the base class's invoice result handling never runs for this
     * presenter. The code matches the one set on the seat-unavailable intent below.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        when (requestCode) {
            // Result of the seat unavailable modal
            65476 -> {
                if (resultCode == "OKAY") {
                    onCancelSwitchChanged(false)
                }
            }
        }
    }

    /**
     * The response and selected ids are stored before navigating, so the opened modal can read
     * them from SessionStore. Only the seat-unavailable launch sets a request code, so only its
     * result comes back to onActivityResultReceived.
     */
    @Subscribe
    fun onCalculateSeatRefundResponse(response: CalculateSeatRefundResponse) {

        loadingScreenDisplayer.dismiss()

        SessionStore.run {
            setSeatResponse(response)
            updatePassengerIds(this@SeatRefundPresenter.selectedPassengerIds)
        }

        if (SessionStore.seatResponse?.nextStep == SeatRefundNextStepEnum.SUMMARY.value) {
            view.onNavigationEvent(
                MelteDexRefundActivity.buildIntent(
                    MelteDexRefundUiModel(
                                flightSegmentId = view.getFlightSegmentIdText(),
                                modalType = MelteDexRefundModalType.SUMMARY,
                                passengerIds = selectedPassengerIds
                    )
                )
            )
        } else {
            view.onNavigationEvent(
                MelteDexRefundActivity.buildIntent(
                    MelteDexRefundUiModel(
                        flightSegmentId = view.getFlightSegmentIdText(),
                        modalType = MelteDexRefundModalType.SEAT_UNAVAILABLE,
                        passengerIds = selectedPassengerIds
                    )

                ).apply { requestCode = 65476 }
            )
        }
    }

}
