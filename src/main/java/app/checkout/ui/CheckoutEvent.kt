package app.checkout.ui

import app.model3.Fare
import app.navigation5.NavigationEvent2
import app.model3.PaymentOption
import pelriren.masterpass.data.MasterPassCard

/**
 * Events the checkout screen reacts to. Object events carry no payload, so every emission of one
 * equals the last; payload events compare by their fields.
 */
sealed class CheckoutEvent {
    data class ShowActionButtonEvent(val buttonText: String) : CheckoutEvent()
    data object HideActionButtonEvent : CheckoutEvent() {
        override fun toString(): String = "HideActionButtonEvent"
    }

    data object UpdateTotalAmountEvent : CheckoutEvent() {
        override fun toString(): String = "UpdateTotalAmountEvent"
    }
    data object UpdateGiftCardRemainingPaymentAmountTextEvent : CheckoutEvent() {
        override fun toString(): String = "UpdateGiftCardRemainingPaymentAmountTextEvent"
    }

    /**
     * Wraps a NavigationEvent2 so it travels on the same CheckoutEvent stream.
     */
    data class LegacyNavigationEvent(val navigationEvent: NavigationEvent2) : CheckoutEvent()

    data class UpdateCommissionFieldLoadingAnimationVisibilityEvent(
        val isVisible: Boolean
    ) : CheckoutEvent() { override fun toString(): String = "UpdateCommissionFieldLoadingAnimationVisibilityEvent(isVisible=$isVisible)" }

    /**
     * commissionAmountLabel may be null; commissionFee and count are always present.
     */
    data class UpdatePaymentOptionCommissionFeeEvent(
        val commissionFee: Fare,
        val count: Int,
        val commissionAmountLabel: String?
    ) : CheckoutEvent()

    /**
     * The card chosen in the credit card option (a stored card, its token and the instalment):
     * the screen writes them on the selected payment option.
     */
    data class UpdateSelectedOption(
        val selectedCard: MasterPassCard?,
        val cardToken: String?,
        val installment: PaymentOption?
    ) : CheckoutEvent()

    /** The payment is done: the reservation it paid is opened. */
    data object OpenReservation : CheckoutEvent() {
        override fun toString(): String = "OpenReservation"
    }
}
