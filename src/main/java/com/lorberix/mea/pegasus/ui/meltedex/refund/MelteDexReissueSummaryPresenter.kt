/*
 * Drives the seat reissue summary screen: it builds the list of summary UI models from the invoice
 * response in SessionStore, the passengers in SeatReissueStore and the reservation, then handles
 * the proceed action. Proceeding branches on the stored invoice result type. A CHARGE result
 * requests payment options and opens the payment screen. Any other result sends the
 * complete-seat-reissue request. Responses arrive through the EventBus handlers, which dismiss the
 * loading screen first; the calculate handler writes the invoice response the other methods read.
 * A completed reissue is kept, reissueSeats is called on the injected service, and its callback
 * opens the success screen and sends analytics.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund

import app.analytics5.BookingAnalytics
import app.analytics5.DimensionCase
import app.analytics5.PricingSummary
import app.barcode.ZenvaLorService
import com.lorberix.mea.pegasus.api.PaymentApi
import com.lorberix.mea.pegasus.api.ReissueApi
import com.lorberix.mea.pegasus.api.model.CompleteSeatReissueFlowTypeEnum
import com.lorberix.mea.pegasus.api.model.ResultTypeEnum
import com.lorberix.mea.pegasus.ui.meltedex.refund.success.MelteDexRefundSuccessActivity
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.renbefen.pegasus.R
import currency2.CurrencyHelper
import api.dto.AllPaymentOptionsResponse
import api.dto.CalculateSsrReissueResponse
import api.dto.CompleteSeatReissueRequest
import api.dto.CompleteSeatReissueResponse
import app.meltedex.BaseUiModel
import app.meltedex.MelteDexRefundTitleUiModel
import app.meltedex.MelteDexRefundTotalAmountUiModel
import app.meltedex.MelteDexReissueSummaryInvoiceUiModel
import app.meltedex.FlightSummaryUiModel
import app.meltedex.FlightTitleUiModel
import app.meltedex.SeatSelectionUiModel
import app.meltedex.SessionStore
import org.greenrobot.eventbus.Subscribe
import app.localization.LocalizedStrings
import app.model3.PaymentOption
import app.model3.SeatReissueResponse
import app.model3.SsrReissueResponse
import app.network3.RetrofitProvider
import app.payment2.PaymentModel
import app.payment2.PaymentRequestFactory
import app.meltedex.refund.RefundSuccessUiModel
import app.reservation.SsrFlowManager
import app.seat.inject.SeatReissueStore
import analytics2.AnalyticsTracker
import app.util4.isTrue

class MelteDexReissueSummaryPresenter(private val zenvaLorDataProvider: ZenvaLorService) : SeatRefundBasePresenter() {

    /**
     * Set by onCompleteSeatReissueResponse and read later by onBarcodeDelete, which does nothing
     * while it is null.
     */
    private var reissueResponse: CompleteSeatReissueResponse? = null

    override fun getScreenTitle() = LocalizedStrings.getString(R.string.melteDex_reissueSummary_screen_title)

    override fun onLoad() {
        view.showItems(buildSummaryItems())
        view.showText(LocalizedStrings.getString(R.string.melteDex_reissueSummary_proceed_button))
        view.setSwitchEnabled(true)
    }

    /**
     * The list order is the screen order. The invoice item is added only when the stored result
     * type is CHARGE, so a missing invoice response also leaves it out.
     */
    fun buildSummaryItems(): List<BaseUiModel> {
        return arrayListOf<BaseUiModel>().apply {
            add(MelteDexRefundTitleUiModel(title = R.string.melteDex_reissueSummary_native_totalAmountInfo_subtitle))
            add(FlightTitleUiModel(getRouteText()))
            add(FlightSummaryUiModel(getDepartureDateText(), getDisplayName()))
            add(buildSummary())
            val response = SessionStore.invoiceResponse
            if (response?.resultType == ResultTypeEnum.CHARGE.value) {
                add(MelteDexReissueSummaryInvoiceUiModel())
            }
            addNewSeatItems(this)
            addRefundedSeatItems(this)
        }
    }

    fun addNewSeatItems(modelList: ArrayList<BaseUiModel>) {

        // The reservation's SSR details are filtered to these passenger ids; when findReservation
        // returns null the filtered list is empty.
        val newPassengerIdList = SeatReissueStore.getReissueList().map { it.passengerId }

        modelList.add(MelteDexRefundTitleUiModel(title = R.string.melteDex_reissueSummary_newSeats_subtitle))

        val segmentId = findReservation()
                ?.passengerSsrDetailList
                .orEmpty()
                .filter { newPassengerIdList.contains(it.passengerId) }
        // showNewSelections = true is passed only in this section, while addRefundedSeatItems
        // omits it. A null flight segment id becomes an empty string.
        modelList.add(SeatSelectionUiModel(segmentId, null, currentFlightSegmentId = view.getFlightSegmentIdText().orEmpty(), showNewSelections = true))
    }

    fun addRefundedSeatItems(modelList: ArrayList<BaseUiModel>) {

        val newPassengerIdList = SeatReissueStore.getReissueList().map { it.passengerId }
        modelList.add(MelteDexRefundTitleUiModel(title = R.string.melteDex_reissueSummary_seatRefunded_subtitle))

        val segmentId = findReservation()
                ?.passengerSsrDetailList
                .orEmpty()
                .filter { newPassengerIdList.contains(it.passengerId) }

        modelList.add(SeatSelectionUiModel(segmentId, null, currentFlightSegmentId = view.getFlightSegmentIdText().orEmpty()))
    }

    /**
     * Returns the total as text by invoice result type. FREE gives the total as is, and REFUND
     * gives it negated, so a total of 40 gives "-40". Any other type, or no invoice response,
     * gives null.
     */
    fun formatTotalAmount(): String? {
        SessionStore.invoiceResponse?.let { response ->
            return when (response.resultType) {
                "FREE" -> {
                    response.totalFare?.amount?.amount?.toString()
                }
                "CHARGE" -> {
                    // With a refund fare, the total and the negated refund amount are joined by a comma.
                    response.refundFare?.let {
                        // Example: a total of 150 with a refund of 30 gives "150,-30". With no
                        // total amount the text starts with the comma, as ",-30".
                        StringBuilder().apply {
                            append(response.totalFare?.amount?.amount?.toString().orEmpty())
                            append(",")
                            append(it.amount.negate())
                        }.toString()
                    } ?: response.totalFare?.amount?.toString()
                }
                "REFUND" -> {
                    response.totalFare?.amount?.amount?.negate()
                            ?.toString()
                }
                else -> null
            }
        }
        // Reached only when there is no invoice response, since each branch of the when returns
        // from the function.
        return null
    }

    override fun onProceed() {
        val response = SessionStore.invoiceResponse
        if (response?.resultType == ResultTypeEnum.CHARGE.value) {
            // Written to SessionStore only on the payment path, before the payment options request
            // is sent.
            SessionStore.currentSegmentId = view.getFlightSegmentIdText()
            executeRequest(RetrofitProvider.getApi(PaymentApi::class).getPaymentOptionList(PaymentRequestFactory.createPaymentRequest()))
        } else {
            // FREE, REFUND, unknown or missing invoice results all complete the reissue directly,
            // with no payment step.
            executeRequest(RetrofitProvider.getApi(ReissueApi::class).completeSeatReissue(buildCompleteSeatReissueRequest()))
        }
    }

    @Subscribe
    fun onPaymentOptionsResponse(response: AllPaymentOptionsResponse) {
        loadingScreenDisplayer.dismiss()
        val paymentOptionList = response.paymentOptionList?.map {
            PaymentOption(it)
        }.orEmpty()

        // A null or empty option list shows the generic error dialog instead of opening the
        // payment screen.
        if (paymentOptionList.isEmpty()) {
            view.generalDialogBuilder.showGenericErrorDialog()
        } else {
            // The payment model carries the mapped options, the reference id from this response
            // and the view's current invoice info.
            view.onNavigationEvent(PaymentActivity.newIntentFor(PaymentModel(paymentOptionList, response.referenceId, view.getInvoiceInfo())))
        }
    }

    @Subscribe
    fun onCalculateSsrReissueResponse(response: CalculateSsrReissueResponse) {
        loadingScreenDisplayer.dismiss()
        // Stored so that later calls to buildSummaryItems, formatTotalAmount and onProceed act on
        // this result.
        SessionStore.setInvoiceResponse(response)
        val ssrReissueResponse = SsrReissueResponse(response)
        // The label resource follows the result type. The amount is null when the response has no
        // total fare.
        val amountLabelRes = getAmountLabelRes(ssrReissueResponse.resultType)
        val amount = ssrReissueResponse.totalFare?.amount?.formatAmount(true)
        view.showRefundTotalAmount(MelteDexRefundTotalAmountUiModel(amountLabelRes, amount))

        // The same total fare shown above is written to the shared reservation info as
        // refundAmount. It may be null.
        SsrFlowManager.getReservationInfo().refundAmount = ssrReissueResponse.totalFare?.amount
    }

    @Subscribe
    fun onCompleteSeatReissueResponse(response: CompleteSeatReissueResponse) {
        loadingScreenDisplayer.dismiss()
        // Kept because the success screen is built only later, in onBarcodeDelete.
        reissueResponse = response
        // Success screen will show after barcode deleted.
        confirmBarcodeDeletion()
    }

    /**
     * Missing payment details give empty pnr strings, and a null passenger list is sent as an
     * empty list.
     */
    private fun buildCompleteSeatReissueRequest(): CompleteSeatReissueRequest {
        return CompleteSeatReissueRequest(
                pnrId = SsrFlowManager.getReservationInfo().paymentDetails?.pnrId.orEmpty(),
                pnrNo = SsrFlowManager.getReservationInfo().paymentDetails?.pnrNo.orEmpty(),
                currency = CurrencyHelper.selectedCurrency,
                seatReissueList = getPassengers().orEmpty(),
                invoiceInfo = view.getInvoiceInfo()?.toInvoiceInfoDto(),
                flowType = CompleteSeatReissueFlowTypeEnum.SEAT_REISSUE
        )
    }

    /**
     * Takes the first passenger with completed check-in and looks up the non-child passenger with
     * the same id. Returns null when there is no such passenger or no check-in data.
     */
    private fun resolveSeatNumber(): String? {
        val seatReissue = this.getPassengers()?.firstOrNull { it.checkinCompleted.isTrue() }
        val newPassengerId = seatReissue?.passengerId
        val passenger = SsrFlowManager.getReservationInfo().nonChildPassengers.firstOrNull { it.passengerId == newPassengerId }
        return passenger?.checkinData?.seat
    }

    fun onBarcodeDelete(isAnyBarcodeDeleted: Boolean) {
        // With no stored reissue response, neither navigation nor tracking happens.
        with(reissueResponse) {
            if (this != null) {
                val segmentId: String? = view.getFlightSegmentIdText()
                view.onNavigationEvent(
                    MelteDexRefundSuccessActivity.createNavigationEvent(
                        RefundSuccessUiModel(
                            completeSeatReissueResponse = SeatReissueResponse(this),
                            fromRefund = false,
                            segmentId = segmentId,
                            showInformationAreaBarcodeText = isAnyBarcodeDeleted
                        )
                    )
                )
                // Analytics are sent after the navigation event and only on this path.
                trackTotalApprove()
                trackSeatApproveEvent()
            }
        }
    }

    fun confirmBarcodeDeletion() {
        // Uses the same passenger list and pnrNo as the complete request. The callback's flag
        // decides whether the success screen shows the barcode information text.
        zenvaLorDataProvider.reissueSeats(
                seatReissueList = getPassengers().orEmpty(),
                pnrNo = SsrFlowManager.getReservationInfo().paymentDetails?.pnrNo.orEmpty(),
                onResult = ::onBarcodeDelete
        )
    }

    fun trackSeatApproveEvent() {
        // Only XL_TO_XL and XL_TO_STANDARD send an approve event; every other pricing summary
        // sends nothing.
        when (BookingAnalytics.getPricingSummary()) {
            PricingSummary.XL_TO_XL ->
                AnalyticsTracker.trackEvent(
                        "Seat Changing",
                        "XL - XL / Approve",
                        dimensionCase = DimensionCase.SEAT_APPROVE_EVENT
                )

            PricingSummary.XL_TO_STANDARD ->
                AnalyticsTracker.trackEvent(
                        "Seat Changing",
                        "XL - Standart / Approve",
                        dimensionCase = DimensionCase.SEAT_APPROVE_EVENT
                )

            else -> {}
        }
    }

    fun trackTotalApprove() {
        // Skipped when formatTotalAmount returns null. Otherwise the formatted total, such as
        // "150,-30", is passed as the event's third argument.
        formatTotalAmount()?.let {
            AnalyticsTracker.trackEvent(
                    "Seat Changing",
                    "Total Approve",
                    it,
                    dimensionCase = DimensionCase.APPROVE_SUCCESS_EVENT
            )
        }
    }
}
