package card

import app.model3.PaymentOption

/**
 * The screen that holds the credit card option: it shows the card option's progress and errors,
 * goes on with the payment when the card asks for it, and hears of the instalment chosen.
 */
interface CreditCardListener {
    fun showProgress()
    fun hideProgress()
    fun proceedPayment()
    fun showError(message: String?)
    fun onSavedCardsDisabled()
    fun isInstallmentUpdateEnabled(): Boolean
    fun onInstallmentOptionChanged(installmentOption: PaymentOption?)
}
