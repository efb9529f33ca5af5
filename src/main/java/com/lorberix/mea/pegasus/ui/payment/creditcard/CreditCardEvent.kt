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
}
