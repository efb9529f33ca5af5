/*
 * Reissue variant of the success screen built on SuccessPresenterBase. It supplies reissue titles
 * and button texts, and it chooses between fetching barcodes and going to the main menu from
 * reissueResponse. The refund-info block and the details section appear only when the session's
 * invoice response has the REFUND result type. On resume it restores the previous currency through
 * CurrencyHelper and may show a new-seats info section.
 */
package app.meltedex.refund

import com.lorberix.mea.pegasus.api.BarcodeApi
import com.lorberix.mea.pegasus.api.model.ResultTypeEnum
import com.renbefen.pegasus.R
import api.dto.RetrieveBarcodeRequest
import app.localization.LocalizedStrings
import app.meltedex.SessionStore
import app.meltedex.refund.SuccessPresenterBase.NextStep
import app.network3.RetrofitProvider
import app.util4.isTrue
import currency2.CurrencyHelper
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair

class ReissueSuccessPresenter() : SuccessPresenterBase() {

    override fun getScreenTitle() = LocalizedStrings.getString(R.string.melteDex_reissueSuccess_native_screen_title)

    override fun updateTitle() {
        view.setTitle(LocalizedStrings.getString(R.string.melteDex_reissueSuccess_title))
    }

    override fun updatePrimaryButtonText() {
        view.setPrimaryButtonText(LocalizedStrings.getString(
                when (nextStep) {
                    // Every step other than MAIN_MENU shows the barcode button text, matching
                    // onPrimaryButtonClick, which loads barcodes for every step except MAIN_MENU.
                    NextStep.MAIN_MENU -> R.string.general_goToMainMenu_button
                    else -> R.string.melteDex_refundSuccess_zenvaLor_button
                }))
    }

    override fun updateActionButtons() {
        view.setTransactionSummaryButtonText(LocalizedStrings.getString(R.string.melteDex_reissueSuccess_transactionSummary_button))
        view.setTravelDetailsButtonText(LocalizedStrings.getString(R.string.melteDex_reissueSuccess_travelDetails_button))
    }

    override fun updateRefundInfo() {
        // A null invoiceResponse counts as not a refund.
        val isRefund = SessionStore.invoiceResponse?.resultType == ResultTypeEnum.REFUND.value
        view.setRefundInfo(when (isRefund) {
            true -> ParametricLocalizedTextModel(R.string.melteDex_refundSuccess_refundInfo_text, R.style.PGSTextAppearance_BodyText_RobotoRegular_c_323233, listOf(
                    ParametricTextStylePair(textId = R.string.melteDex_refundSuccess_paymentInfo_domBank_text, textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_c_323233),
                    ParametricTextStylePair(textId = R.string.melteDex_refundSuccess_paymentInfo_intBank_text, textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_c_323233),
                    ParametricTextStylePair(textId = R.string.melteDex_refundSuccess_jaldebexRefundDuration_text, textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_c_323233)))
            // For results that are not refunds, a default-constructed text model is set instead of
            // the styled refund text.
            false -> ParametricLocalizedTextModel()
        })
        // Details are hidden for results that are not refunds; showNewSeatsInfo also hides them
        // when it runs on resume.
        view.setDetailsVisible(isRefund)
    }

    override fun updateBarcodeSection() {
        view.setBarcodeDeletionVisible(hasBarcodeDeletion().isTrue())
        view.setBarcodeDeletionText(LocalizedStrings.getString(R.string.melteDex_reissueSuccess_native_barcodeDeletion_text))
    }

    override fun determineNextStep() {
        // Example: a non-empty list with email allowed and SMS not allowed gives MAIN_MENU, and
        // all three conditions together give GET_BARCODE. A null reissueResponse gives MAIN_MENU.
        if (reissueResponse?.seatRefundCheckinInfoList?.isNotEmpty().isTrue() &&
                reissueResponse?.barcodeEmailAllowed == true && reissueResponse?.barcodeSmsAllowed == true) {
            nextStep = NextStep.GET_BARCODE
        } else {
            nextStep = NextStep.MAIN_MENU
        }
    }

    override fun onPrimaryButtonClick() {
        if (nextStep == NextStep.MAIN_MENU) {
            navigateToMainMenu()
        } else {
            loadBarcode()
        }
    }

    override fun onResume() {
        super.onResume()

        CurrencyHelper.instance.restorePreviousCurrency()

        // Because of the explicit == false comparison, the new-seats section is shown only on a
        // false result.
        if (hasNewSeats() == false) {
            showNewSeatsInfo()
        }
    }

    fun showNewSeatsInfo() {
        view.setInfoSectionVisible(true)
        view.setSubtitle(LocalizedStrings.getString(R.string.melteDex_reissueSummary_newSeats_subtitle))
        view.setDetailsVisible(false)
    }

    fun loadBarcode() {
        // Same request shape as the refund screen: segmentId or an empty string, plus the
        // passenger ids from reissueResponse's seatRefundCheckinInfoList, or an empty list.
        subscribe(RetrofitProvider.instance.getApi(BarcodeApi::class).retrieveBarcode(RetrieveBarcodeRequest(
                segmentId ?: "",
                reissueResponse?.seatRefundCheckinInfoList?.map { it.passengerId } ?: emptyList())))
    }
}
