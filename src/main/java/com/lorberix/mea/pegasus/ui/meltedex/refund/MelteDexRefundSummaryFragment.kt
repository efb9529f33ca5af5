/*
 * Drives the seat refund summary screen: it lists the chosen seats and their refund amounts, then
 * completes the refund and clears barcodes for passengers already checked in. Selected seats are
 * the session's passenger IDs minus those the session marks as not refundable, and that list feeds
 * the rows, the request and the analytics. Proceeding sends the refund request; the EventBus
 * response is stored, then the barcode service gets the checked-in passenger IDs. Its callback
 * opens the success screen using the stored response and records the cancellation event.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund

import app.analytics5.BookingAnalytics
import app.analytics5.DimensionCase
import app.analytics5.FlowType
import app.barcode.ZenvaLorService
import org.greenrobot.eventbus.Subscribe
import app.cards.CustomMargin
import com.lorberix.mea.pegasus.api.RefundApi
import com.lorberix.mea.pegasus.ui.meltedex.refund.success.MelteDexRefundSuccessActivity
import com.renbefen.pegasus.R
import api.dto.CheckinPassengerInfo
import api.dto.CompleteSeatRefundRequest
import api.dto.CompleteSeatRefundResponse
import app.meltedex.BaseUiModel
import app.meltedex.MelteDexRefundSubtitleUIModel
import app.meltedex.MelteDexRefundTitleUiModel
import app.meltedex.MelteDexRefundTotalAmountUiModel
import app.meltedex.FlightSummaryUiModel
import app.meltedex.FlightTitleUiModel
import app.meltedex.InformationAreaUiModel
import app.meltedex.SeatSelectionUiModel
import app.meltedex.SessionStore
import app.localization.LocalizedStrings
import app.model3.PassengerSsr
import app.model3.CompleteSeatRefundResponse as SeatRefundResult
import app.network3.RetrofitProvider
import app.meltedex.refund.RefundSuccessUiModel
import app.reservation.SsrFlowManager
import analytics2.AnalyticsTracker
import app.util4.orZero

class MelteDexRefundSummaryFragment(private val zenvaLorDataProvider: ZenvaLorService) :
    SeatRefundBasePresenter() {
    /**
     * Set only by the refund response handler and read by the barcode callback; while it is null,
     * the barcode callback neither navigates nor tracks anything.
     */
    private var seatRefundResponse: CompleteSeatRefundResponse? = null

    override fun onLoad() {
        view.setSeatSwitchVisible(true)
        view.setSwitchEnabled(true)
        view.showText(LocalizedStrings.getString(R.string.melteDex_refundSummary_proceed_button))
        view.showItems(buildListItems())
    }

    /**
     * The request is built from the current selection at the moment of tapping, and the result
     * comes back through the subscribed response handler rather than a return value.
     */
    override fun onProceed() {
        executeRequest(
            RetrofitProvider.instance.getApi(RefundApi::class).completeSeatRefund(buildSeatRefundRequest()),
            showLoading = true
        )
    }

    /**
     * Puts each fare label on its own line, so two fares give two lines; with no seat response or
     * fare list the text is empty.
     */
    fun getRefundSummaryText() =
        SessionStore.seatResponse?.totalFareList?.joinToString("\n") { it.label }.orEmpty()

    fun hasAnyAfterZalneNex() =
        getSelectedSeats().any { it.checkinCompleted }

    /**
     * A missing fare list counts as zero, so only two or more fare entries switch the amount
     * display to its multiple-amount form.
     */
    fun hasMultipleSeats() = SessionStore.seatResponse?.totalFareList?.size.orZero() > 1

    // Seats of the chosen passengers, leaving out passengers whose refund is unavailable
    fun getSelectedSeats(): List<PassengerSsr> {
        // Example: passengerIds A, B, C with B listed as refund-unavailable leaves A and C, and
        // only reservation SSR entries for A or C are returned; a null passengerIds yields an
        // empty list.
        val nonRefundableIds = SessionStore.seatResponse?.refundUnavailableList.orEmpty().map { it.passengerId }
        val validPassengerIds = passengerIds?.filterNot { it in nonRefundableIds }.orEmpty()
        return findReservation()?.passengerSsrDetailList.orEmpty().filter { it.passengerId in validPassengerIds }
    }

    /**
     * Handles the refund response posted on the EventBus; the loading screen shown by the request
     * is closed before the barcode step starts.
     */
    @Subscribe
    fun onCalculateSeatRefundResponse(response: CompleteSeatRefundResponse) {
        loadingScreenDisplayer.dismiss()
        // Must be stored before the barcode call, because its callback reads this field to build
        // the success screen.
        seatRefundResponse = response
        submitBarcodeCancellation()
    }

    override fun getScreenTitle() = LocalizedStrings.getString(R.string.melteDex_refundSummary_screen_title)

    /**
     * The third argument is passed positionally as null.
     */
    override fun buildSummary() = MelteDexRefundTotalAmountUiModel(
        title = R.string.melteDex_refundSummary_refundAmount_label,
        amount = getRefundSummaryText(),
        null,
        isMultipleAmount = hasMultipleSeats()
    )

    fun buildListItems(): List<BaseUiModel> {
        return ArrayList<BaseUiModel>().apply {
            // The check-in notice is added first and only when at least one selected seat has
            // completed check-in, so it sits above the payment title.
            addAfterCheckinAnnouncement(this)
            add(
                MelteDexRefundTitleUiModel(
                    title = R.string.melteDex_refundSummary_paymentSummary_subtitle
                )
            )
            add(FlightTitleUiModel(getRouteText()))
            add(FlightSummaryUiModel(getDepartureDateText(), getDisplayName()))
            add(buildSummary())
            add(
                MelteDexRefundSubtitleUIModel(
                    subtitle = R.string.melteDex_refundSummary_seatRefunded_subtitle,
                    textStyle = R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase,
                    margin = CustomMargin(
                        R.dimen.space_medium,
                        R.dimen.space_xx_large,
                        R.dimen.space_medium,
                        R.dimen.zero
                    )
                )
            )
            add(
                SeatSelectionUiModel(
                    passengerList = getSelectedSeats(),
                    null,
                    currentFlightSegmentId = view.getFlightSegmentIdText().orEmpty()
                )
            )
        }
    }

    private fun addAfterCheckinAnnouncement(list: ArrayList<BaseUiModel>) {
        if (hasAnyAfterZalneNex()) {
            list.add(
                InformationAreaUiModel(
                    information = R.string.melteDex_refundDetails_afterCheckinAnnouncement_text
                )
            )
        }
    }

    private fun trackSeatCancellation() {
        val selectedSeats = getSelectedSeats()
        val seatCountBeforeCheckIn = selectedSeats.size
        val seatCountAfterCheckIn = selectedSeats.filter { it.checkinCompleted }.size
        val dynamicExternalEventLabelForBeforeCheckIn = "Seat Cancellation - After Check-in"
        val dynamicExternalEventLabelForAfterCheckIn = "Seat Cancellation - Before Check-in"
        val dynamicExternalEventLabelForBeforeAndAfterCheckIns = "Seat Cancellation - Before & After Check-in"
        // Compares the checked-in count with the total: equal to the total, then zero, then
        // anything else picks the combined label; with no seats both counts are zero, so the first
        // branch matches.
        val dynamicExternalEventLabel = when (seatCountAfterCheckIn) {
            seatCountBeforeCheckIn -> dynamicExternalEventLabelForBeforeCheckIn
            seatCountBeforeCheckIn - seatCountBeforeCheckIn -> dynamicExternalEventLabelForAfterCheckIn
            else -> dynamicExternalEventLabelForBeforeAndAfterCheckIns
        }
        BookingAnalytics.setFlowType(FlowType.MAIN_MENU)
        AnalyticsTracker.trackFlexSeat(
            "Seat Cancellation",
            dynamicExternalEventLabel,
            dimensionCase = DimensionCase.APPROVE_SUCCESS_EVENT
        )
    }

    fun buildSeatRefundRequest(): CompleteSeatRefundRequest {
        val pnrSsrIdList = SessionStore.seatResponse?.availablePnrSsrIdList
        // Only checked-in seats are sent as check-in passengers; if the booking has no matching
        // passenger, that entry carries null ID and names.
        val checkinPassengerInfo = getSelectedSeats().filter { it.checkinCompleted }.map {
            val passenger = SsrFlowManager.booking.findPassenger(it.passengerId)
            CheckinPassengerInfo(
                passenger?.passengerId, passenger?.name, passenger?.surname
            )
        }
        // The request is rebuilt on each call, so it always reflects the current selection and
        // segment text.
        val reservationCode = SsrFlowManager.booking.pnrInfo?.pnrNo.orEmpty()
        val flightSegmentIds = view.getFlightSegmentIdText()
        return CompleteSeatRefundRequest(pnrSsrIdList, checkinPassengerInfo, reservationCode, flightSegmentIds)
    }

    private fun onBarcodeDelete(isAnyBarcodeDeleted: Boolean) {
        // Navigation and tracking happen together, only once a refund response is stored, and the
        // event is recorded after the success screen is requested.
        seatRefundResponse?.let {
            view.onNavigationEvent(
                MelteDexRefundSuccessActivity.createNavigationEvent(
                    RefundSuccessUiModel(
                        SeatRefundResult(it),
                        fromRefund = true,
                        segmentId = view.getFlightSegmentIdText(),
                        showInformationAreaBarcodeText = isAnyBarcodeDeleted
                    )
                )
            )
            trackSeatCancellation()
        }
    }

    private fun submitBarcodeCancellation() {
        val refundRequest = buildSeatRefundRequest()
        // Without a segment ID nothing is sent to the barcode service, so the success screen never
        // opens for this response.
        val segmentId = refundRequest.segmentId ?: return
        // Null passenger IDs from unmatched booking passengers are dropped here, and the set
        // removes duplicates.
        val passengerIds = refundRequest.checkinPassengerList?.mapNotNull {
            it.passengerId
        }.orEmpty()
        // Maps the single segment to the checked-in passenger IDs; the callback flag controls
        // whether the success screen shows its barcode information text.
        zenvaLorDataProvider.assignPassengers(
            segmentToPassengerIdsMap = hashMapOf(segmentId to passengerIds.toSet()),
            pnrNo = SsrFlowManager.booking.pnrInfo?.pnrNo.orEmpty()
        ) { isAnyBarcodeDeleted ->
            onBarcodeDelete(isAnyBarcodeDeleted)
        }
    }
}
