package com.lorberix.mea.pegasus.ui.payment.creditcard

sealed interface CreditCardEvent {
    data object UnSelectCreditCardEvent: CreditCardEvent
    data object ParentCreditCardSelectedEvent: CreditCardEvent
    data object ContinueToPaymentSuccessFlowEvent: CreditCardEvent
    /**
     * Carries the target visibility of the payment button instead of toggling its current value.
     */
    data class ChangePaymentButtonVisibilityEvent(
        val isVisible: Boolean
    ): CreditCardEvent

    /** The card option asks the screen to show or hide its progress. */
    data object ShowProgress : CreditCardEvent
    data object HideProgress : CreditCardEvent

    /** The card form is complete: the screen goes on with the payment. */
    data object ProceedPayment : CreditCardEvent

    data class ShowError(val message: String?) : CreditCardEvent
}
