package card

import android.content.Intent
import app.payment2.CardInstallmentCountModel
import domain.PaymentInfo
import model.CardDetails
import model.PaymentMethodRequest

/**
 * The credit card option as the payment screen drives it: its expansion, the commission and
 * instalment display, the card's details for the payment request, and the results of the screens
 * it opens (3-D Secure, Masterpass).
 */
interface CreditCardContract {
    var listener: CreditCardListener?

    fun collapse()

    fun expand()

    fun onExpandStateChanged(expanded: Boolean)

    fun setCommissionInfo(visible: Boolean, commissionAmountLabel: String?)

    fun setInstallmentLoadingVisible(visible: Boolean)

    fun onPaymentRequested()

    fun getInstallments(): List<CardInstallmentCountModel>

    fun getPaymentInfo(): PaymentInfo

    fun getPaymentMethodRequest(campaignApplied: Boolean): PaymentMethodRequest

    fun getCardDetails(): CardDetails

    fun onPaymentRedirect(orderId: String, redirectRequest: String, giftCardId: String?)

    fun setMasterpassDisabled(disableMasterpass: Boolean)

    fun canHandleRequest(requestCode: Int): Boolean

    fun handleActivityResult(requestCode: Int, resultCode: String, data: Intent?)

    fun isThreeDSecureSelected(): Boolean
}
