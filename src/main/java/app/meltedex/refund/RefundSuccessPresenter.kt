/*
 * Refund variant of the success screen built on SuccessPresenterBase. It fills in the title,
 * button texts, refund-info text and barcode section from refund string resources, and it picks
 * the primary action from refundResponse. determineNextStep sets nextStep, and both
 * updatePrimaryButtonText and onPrimaryButtonClick read it, so the label and the action follow
 * whatever step was last decided. When the response lists seat check-in info, resuming the screen
 * also shows the auto-assigned seats section. Back navigation ends at the main menu unless the
 * base class consumes it first.
 */
package app.meltedex.refund

import com.lorberix.mea.pegasus.api.BarcodeApi
import com.renbefen.pegasus.R
import api.dto.RetrieveBarcodeRequest
import app.localization.LocalizedStrings
import app.meltedex.refund.SuccessPresenterBase.NextStep
import app.network3.RetrofitProvider
import app.reservation.SsrFlowManager
import app.util4.isTrue
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair

class RefundSuccessPresenter() : SuccessPresenterBase() {

    override fun updateTitle() {
        view.setTitle(LocalizedStrings.getString(R.string.melteDex_refundSuccess_title))
    }

    override fun updatePrimaryButtonText() {
        view.setPrimaryButtonText(LocalizedStrings.getString(
                when (nextStep) {
                    NextStep.GET_BARCODE -> R.string.melteDex_refundSuccess_zenvaLor_button
                    NextStep.PURCHASE_NEW_SEAT -> R.string.melteDex_refundSuccess_purchaseNewSeat_button
                    else -> R.string.general_goToMainMenu_button
                }))
    }

    override fun updateActionButtons() {
        view.setTransactionSummaryButtonText(LocalizedStrings.getString(R.string.melteDex_refundSuccess_transactionSummary_button))
        view.setTravelDetailsButtonText(LocalizedStrings.getString(R.string.melteDex_refundSuccess_travelDetails_button))
    }

    override fun updateRefundInfo() {
        view.setRefundInfo(ParametricLocalizedTextModel(R.string.melteDex_refundSuccess_refundInfo_text, R.style.PGSTextAppearance_BodyText_RobotoRegular_c_323233, listOf(
                ParametricTextStylePair(textId = R.string.melteDex_refundSuccess_paymentInfo_domBank_text, textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_c_323233),
                ParametricTextStylePair(textId = R.string.melteDex_refundSuccess_paymentInfo_intBank_text, textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_c_323233),
                ParametricTextStylePair(textId = R.string.melteDex_refundSuccess_jaldebexRefundDuration_text, textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_c_323233))))
    }

    override fun updateBarcodeSection() {
        view.setBarcodeDeletionVisible(hasBarcodeDeletion().isTrue())
        view.setBarcodeDeletionText(LocalizedStrings.getString(R.string.melteDex_refundSuccess_native_barcodeDeletion_text))
    }

    override fun onPrimaryButtonClick() {
        when (nextStep) {
            NextStep.GET_BARCODE -> loadBarcode()
            NextStep.PURCHASE_NEW_SEAT -> navigateToPurchaseNewSeat()
            else -> navigateToMainMenu()
        }
    }

    override fun determineNextStep() {
        // Example: a non-empty seatRefundCheckinInfoList with both email and SMS barcodes allowed
        // gives GET_BARCODE. If either is disallowed, one assigned seat with checkinCompleted
        // false gives PURCHASE_NEW_SEAT, and otherwise MAIN_MENU. A null or empty list goes
        // straight to PURCHASE_NEW_SEAT.
        when (refundResponse?.seatRefundCheckinInfoList?.isNotEmpty().isTrue()) {
            true -> {
                if (refundResponse?.barcodeEmailAllowed == true && refundResponse?.barcodeSmsAllowed == true) {
                    nextStep = NextStep.GET_BARCODE
                } else {
                    nextStep = if (findAssignedNewSeats()?.any { !it.checkinCompleted }.isTrue()) {
                        NextStep.PURCHASE_NEW_SEAT
                    } else {
                        NextStep.MAIN_MENU
                    }
                }
            }
            false -> nextStep = NextStep.PURCHASE_NEW_SEAT
        }
    }

    override fun onResume() {
        super.onResume()

        if (hasAutoAssignedSeats()) {
            showAutoAssignedSeatsInfo()
        }
    }

    override fun onBackPressed(): Boolean {
        // The base class gets the first chance to handle back; otherwise back goes to the main
        // menu and the press is reported as handled.
        if (super.onBackPressed()) return true
        navigateToMainMenu()
        return true
    }

    /**
     * True only for a non-null, non-empty seatRefundCheckinInfoList, the same list that drives
     * determineNextStep and the barcode request.
     */
    fun hasAutoAssignedSeats() = !refundResponse?.seatRefundCheckinInfoList.isNullOrEmpty()

    fun showAutoAssignedSeatsInfo() {
        view.setInfoSectionVisible(true)
        view.setSubtitle(LocalizedStrings.getString(R.string.melteDex_refundSuccess_autoAssignedZalneNex_subtitle))
        view.setDetailsVisible(true)
    }

    fun loadBarcode() {
        // Requests barcodes for the current segment (an empty string if segmentId is null) and for
        // every passenger id in seatRefundCheckinInfoList; a missing list sends an empty id list.
        subscribe(RetrofitProvider.instance.getApi(BarcodeApi::class).retrieveBarcode(RetrieveBarcodeRequest(
                segmentId ?: "",
                refundResponse?.seatRefundCheckinInfoList?.map { it.passengerId } ?: emptyList())))
    }

    /**
     * Returns the passenger SSR entries of the segment matching segmentId whose passenger appears
     * in seatRefundCheckinInfoList. It is null if the segment or its list is missing, and empty if
     * refundResponse is null, because the == true test then fails for every entry.
     */
    fun findAssignedNewSeats() = SsrFlowManager.reservationInfo.findSegmentById(segmentId)
            ?.passengerSsrDetailList
            ?.filter { passengerSsr -> refundResponse?.seatRefundCheckinInfoList?.any { it.passengerId == passengerSsr.passengerId } == true }
}
