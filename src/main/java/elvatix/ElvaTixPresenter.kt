/*
 * Drives the refund/reissue screen from the view's RefundFlowModel. It sets the action button, its
 * title and a charge note. On request it either confirms and sends a refund call or, for a CHARGE
 * anchor reason, fetches payment options and opens payment. Replies arrive through the @Subscribe
 * handlers, which dismiss the loading screen before navigating. The invoice screen's result is
 * passed to the view, and the payment step takes its invoice info from view.getResultModel().
 */
package elvatix

import android.content.DialogInterface
import android.content.Intent
import analytics2.AnalyticsSession
import analytics2.AnalyticsTracker
import api.dto.AllPaymentOptionsResponse
import api.dto.RefundRequest
import com.lorberix.mea.pegasus.api.PaymentApi
import com.lorberix.mea.pegasus.api.RefundApi
import com.lorberix.mea.pegasus.api.model.AnchorReason
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.managebooking.refund.success.RefundSuccessActivity
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.lorberix.mea.pegasus.ui.payment.invoice.InvoiceFragment
import com.renbefen.pegasus.R
import app.dialog.ActionButtonDetails
import org.greenrobot.eventbus.Subscribe
import app.localization.LocalizedStrings
import app.network3.RetrofitProvider
import app.payment2.PaymentModel
import app.payment2.PaymentRequestFactory
import app.base.dialog.BaseDialogPresenter
import app.reservation.SsrFlowManager
import ir.TaggedValue
import analytics3.ScreenName
import torrenor.TorreNorRepository
import app.model3.PaymentOption
import app.util4.isTrue

class ElvaTixPresenter : BaseDialogPresenter<ElvaTixView>() {

    /**
     * Only sends the request; the reply is handled in onResponsePaymentOptions, which subscribes
     * to its response type.
     */
    private fun loadPaymentOptions() {
        executeRequest(
            RetrofitProvider.getApi(PaymentApi::class)
                .getPaymentOptionList(
                    PaymentRequestFactory.createPaymentRequest()
                )
        )
    }

    /**
     * The base presenter gets first claim on the click. Any click on the refund confirmation
     * dialog returns true, even one that does not start the refund. Any other tag returns false.
     */
    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        var dialogButtonClickCaptured = super.onDialogButtonClick(dialogTag, buttonTag)
        if (dialogButtonClickCaptured) {
            return true
        }

        dialogButtonClickCaptured = true
        when (dialogTag) {
            "TAG_REFUND_CONFIRMATION_WARNING" -> if (buttonTag == -2) {
                requestRefund()
            }
            else -> dialogButtonClickCaptured = false
        }
        return dialogButtonClickCaptured
    }

    /**
     * Any other request code, or a result with no data, is ignored; resultCode is not checked.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        // Result of the invoice screen
        if (requestCode == 65528 && data != null) {
            val invoiceInfo = InvoiceFragment.parseInvoiceInfo(data)
            AnalyticsTracker
                .logEvent("add_payment_info", AnalyticsSession.eventParameters())
            view.showSeatModel(invoiceInfo)
        }
    }

    @Subscribe
    fun onResponsePaymentOptions(response: AllPaymentOptionsResponse) {
        // Dismissed first, so the loader also clears when no option list comes back.
        loadingScreenDisplayer.dismiss()
        // A null option list skips navigation. Otherwise each option is wrapped, and the wrapped
        // list goes to the payment screen with the reference id, invoice info and refund model.
        response.paymentOptionList?.map { PaymentOption(it) }?.let {
            val referenceId = response.referenceId
            val invoiceInfo = view.getResultModel()
            val model = view.model
            view.onNavigationEvent(
                PaymentActivity.newIntentFor(
                    PaymentModel(
                        it,
                        referenceId,
                        invoiceInfo,
                        refundFlowModel = model
                    )
                )
            )
        }
    }

    @Subscribe
    fun onResponseRefund(response: TaggedValue) {
        loadingScreenDisplayer.dismiss()
        val analyticsTracker = AnalyticsTracker
        analyticsTracker.trackReissue()
        analyticsTracker.trackScreenView(ScreenName.REFUND_SUCCESS)
        // Travel actions are requested on this presenter's event bus before leaving for the
        // success screen.
        TorreNorRepository.getTravelActions(getEventBus(), true)
        view.onNavigationEvent(RefundSuccessActivity.createIntent(view.model))
    }

    fun openInvoice() {
        view.onNavigationEvent(InvoiceFragment.buildLaunchRequest())
    }

    /**
     * Non-CHARGE reasons go through the confirmation dialog to requestRefund. CHARGE skips the
     * dialog and never calls requestRefund; it goes to payment options instead.
     */
    fun onRefundRequested() {
        if (view.model.anchorReason != AnchorReason.CHARGE) {
            showConfirmationDialog()
        } else {
            loadPaymentOptions()
        }
    }

    /**
     * Each step reads the model on its own, so their order does not matter.
     */
    fun refreshScreen() {
        updatePrimaryAction()
        showChargeNote()
        updateButtonTitle()
    }

    fun requestRefund() {
        val pnrApi = RetrofitProvider.getApi(RefundApi::class)
        // Needs the reservation's PNR info; the !! throws when pnrInfo is null.
        val pnrInfo = SsrFlowManager.getReservationInfo().pnrInfo?.toPnrInfo()!!
        val refundReasonList = view.model.segmentIdList
        val isCancelAllPnr = view.model.cancelAllPnr
        val flightList =
            SsrFlowManager.getReservationInfo().segments?.map { it.toLegDto() }
        val request = pnrApi.refund(
            RefundRequest(
                pnrInfo = pnrInfo,
                segmentIdList = refundReasonList,
                cancelAllPnr = isCancelAllPnr,
                flightList = flightList,
                paymentInfo = null
            )
        )
        executeRequest(request)
    }

    fun showConfirmationDialog() {
        // The ?. operators skip the dialog when the view or its builder is null.
        view?.generalDialogBuilder?.showGeneralInteractiveDialog { showRefundConfirmationDialog(this) }
    }

    fun updateButtonTitle() {
        val hasRefund = view.model.elvaTix.isTrue()
        val isCharge = view.model.anchorReason == AnchorReason.CHARGE
        // Order matters: the combined case is checked first. For example, elvaTix true with CHARGE
        // gives proceed-payment, elvaTix true alone gives continue, CHARGE alone gives
        // go-to-payment, and neither gives complete-reissue.
        val titleId = when {

            hasRefund && isCharge -> {
                R.string.manageMyBooking_elvaTix_proceedPayment_button
            }

            hasRefund -> {
                R.string.manageMyBooking_elvaTix_continue_button
            }

            isCharge -> {
                R.string.payment_goToPayment_button
            }

            else -> {
                R.string.manageMyBooking_completeReissue_button
            }
        }
        view.setButtonTitle(LocalizedStrings.getString(titleId))
    }

    fun updatePrimaryAction() {
        // The action button is shown only when elvaTix has a value.
        if (view.model.elvaTix.isTrue()) {
            view.showActionButton()
        } else {
            view.hideActionButton()
        }
    }

    fun showChargeNote() {
        // The warning is only ever shown here, never hidden.
        if (view.model.anchorReason == AnchorReason.CHARGE) {
            view.showChargeWarning()
        }
    }

    companion object {
        /**
         * Sets the tag that onDialogButtonClick matches. Approve gets BUTTON_NEGATIVE, the value
         * that starts the refund, and abort gets BUTTON_POSITIVE. It returns the builder for the
         * lambda in showConfirmationDialog.
         */
        private fun showRefundConfirmationDialog(generalDialogBuilder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
            generalDialogBuilder.setDialogTag("TAG_REFUND_CONFIRMATION_WARNING")
            generalDialogBuilder.setMainImageResId(R.drawable.ic_info_large)
            generalDialogBuilder.setTitle(
                LocalizedStrings.getString(R.string.manageMyBooking_elvaTix_confirmPopUp_title)
            )
            generalDialogBuilder.setMessage(
                LocalizedStrings.getString(R.string.manageMyBooking_elvaTix_confirmPopUp_message)
            )
            generalDialogBuilder.setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    DialogInterface.BUTTON_NEGATIVE,
                    LocalizedStrings.getString(R.string.general_approve_button)
                )
            )
            return generalDialogBuilder.setSecondaryActionButtonDetails(
                ActionButtonDetails(
                    DialogInterface.BUTTON_POSITIVE,
                    LocalizedStrings.getString(R.string.general_abort_button)
                )
            )
        }
    }
}
