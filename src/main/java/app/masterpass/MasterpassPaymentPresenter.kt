/*
 * Presenter for the Masterpass payment dialog. It sends the inline-payment completion request
 * built from the view's fields, handles the response event, and shows error dialogs. Each error
 * dialog carries a tag. When a button on that dialog is clicked, the tag decides whether the view
 * is marked interrupting. Service errors and back presses go to the base presenter first, and this
 * class handles only what the base leaves unhandled.
 */
package app.masterpass

import api.dto.CompleteInlineRequest
import api.dto.InlinePayment
import api.dto.InlinePaymentResponse
import app.base.dialog.BaseDialogPresenter
import app.error2.ErrorDetails
import app.error2.LocalizedError
import org.greenrobot.eventbus.Subscribe
import app.localization.localized
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.reservation.SsrFlowManager
import app.ticket.TicketSession
import app.util4.isPositive
import app.util4.orZero
import com.lorberix.mea.pegasus.api.PaymentApi
import com.renbefen.pegasus.R

class MasterpassPaymentPresenter : BaseDialogPresenter<MasterpassPaymentView>() {

    override fun getView(): MasterpassPaymentView? = super.getView()

    /**
     * Tags the dialog so that onDialogButtonClick can recognise it when the user answers it.
     */
    private fun showErrorDialog(error: ErrorDetails, tag: String) {
        view?.generalDialogBuilder?.showErrorDialog {
            setTitle(error.title)
            setMessage(error.message)
            setDialogTag(tag)
        }
    }

    /**
     * A positive installment count leads to the result screen; otherwise an error dialog opens
     * without any title, message or tag being set here.
     */
    fun handleBackAction() {
        view?.apply {
            if (installmentCount.orZero().isPositive()) navigateToResult() else generalDialogBuilder?.showErrorDialog { this }
        }
    }

    /**
     * The loading screen is dismissed before any branch. Only errors tagged as the completion
     * request are shown here, with that same tag. Everything else goes to the base presenter.
     */
    override fun onDialogError(error: ServiceError2): Boolean {
        loadingScreenDisplayer.dismiss()
        if (error.responseTag == "TAG_COMPLETE_INLINE") {
            showErrorDialog(error, "TAG_COMPLETE_INLINE")
            return true
        }
        return super.onDialogError(error)
    }

    /**
     * The base presenter gets the first chance. The interrupting tag sets interrupting to true.
     * The non-interrupting, completion and error-code tags reset it to false. Unknown tags return
     * false, so the click stays unhandled.
     */
    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        return when {
            super.onDialogButtonClick(dialogTag, buttonTag) -> true
            dialogTag == "dialog_tag_interrupting" -> {
                setInterrupting(true)
                true
            }
            dialogTag == "dialog_tag_non_interrupting" || dialogTag == "TAG_COMPLETE_INLINE" || dialogTag == "dialog_tag_error_code" -> {
                setInterrupting(false)
                true
            }
            else -> false
        }
    }

    /**
     * When the base presenter does not consume the back press, interrupting is cleared and the
     * press is still reported as handled.
     */
    override fun onBackPressed(): Boolean {
        return when {
            super.onBackPressed() -> true
            else -> {
                setInterrupting(false)
                true
            }
        }
    }

    /**
     * Any status other than APPROVED is a failure. With no code, a generic callback message is
     * shown with no tag. With a code, the error goes through onError tagged dialog_tag_error_code,
     * and clicking that dialog later clears interrupting.
     */
    @Subscribe
    fun onCompleteInlinePaymentResponse(response: InlinePaymentResponse) {
        loadingScreenDisplayer.dismiss()
        if (response.status != "APPROVED") {
            when (val errorCode = response.code) {
                null -> view?.generalDialogBuilder?.showErrorDialog {
                    setMessage(R.string.payment_otherPayment_callBack_errorMessage.localized())
                }
                else -> onError(LocalizedError(errorCode, "dialog_tag_error_code"))
            }
        } else {
            // A null gift card id is saved as an empty string.
            view?.saveGiftCardId(response.giftCardId.orEmpty())
            val reservationInfo = SsrFlowManager.reservationInfo
            // Only these three flow types pass the response's inlinePaymentOptionId to
            // TicketSession.setFirstName.
            if (reservationInfo.flowType == 10
                || reservationInfo.flowType == 12
                || reservationInfo.flowType == 9
            ) {
                TicketSession.setFirstName(response.inlinePaymentOptionId)
            }
        }
    }

    fun setInterrupting(interrupt: Boolean) {
        view?.setInterrupting(interrupt)
    }

    /**
     * Builds the request from the token plus the view's order, msisdn, bank, card and redirect
     * values. The last field is left null. The tag links failures of this call to the
     * TAG_COMPLETE_INLINE branch in onDialogError.
     */
    fun completeInlinePayment3(token: String) {
        view?.apply {
            executeRequest(
                call = RetrofitProvider.getApi(PaymentApi::class)
                    .completeInlinePayment(
                        CompleteInlineRequest(
                            orderId,
                            InlinePayment(token, msisdn),
                            bankIcaCode,
                            cardName,
                            redirectRequest,
                            null
                        )
                    ),
                tag = "TAG_COMPLETE_INLINE"
            )
        }
    }

    /**
     * Its tag makes the dialog's button mark the view as interrupting.
     */
    fun showNetworkError() {
        showErrorMessage(R.string.masterpass_network_errorMessage.localized(), "dialog_tag_interrupting")
    }

    /**
     * Its tag makes the dialog's button clear the interrupting state.
     */
    fun show3DSecureError() {
        showErrorMessage(R.string.masterpass_3DSecure_errorMessage.localized(), "dialog_tag_non_interrupting")
    }

    /**
     * A null or empty message falls back to the technical error text.
     */
    private fun showErrorMessage(errorMessage: String?, dialogTag: String) {
        view?.generalDialogBuilder?.showErrorDialog {
            setMessage(
                if (errorMessage.isNullOrEmpty()) R.string.masterpass_technical_errorMessage.localized() else errorMessage
            )
            setDialogTag(dialogTag)
        }
    }
}
