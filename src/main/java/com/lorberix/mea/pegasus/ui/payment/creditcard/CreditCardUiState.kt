package com.lorberix.mea.pegasus.ui.payment.creditcard

import app.masterpass2.MasterPassCardSelection
import card.InstallmentInfo
import card.InstallmentStateProvider

/**
 * What the credit card option shows: the card form, the Masterpass cards saved on the member's
 * account, the offer to link that account, or the offer to register a card with Masterpass. Each
 * carries the instalment area of the card entered or chosen.
 */
sealed class CreditCardUiState : InstallmentStateProvider {

    /**
     * The card as typed; expireMonth and expireYear are 0 until picked. cardNumberErrorRes is the
     * error's string id, shown while isCardNumberErrorEnabled; providerImageRes is -1 while the
     * number shows no provider.
     */
    data class CardForm(
        val cardNumber: String = "",
        val cardHolderName: String = "",
        val expireMonth: Int = 0,
        val expireYear: Int = 0,
        val cvv: String = "",
        val isCvvVisible: Boolean = true,
        val isCardNumberErrorEnabled: Boolean = false,
        val cardNumberErrorRes: Long? = null,
        val providerImageRes: Int = -1,
        override val installmentInfo: InstallmentInfo? = null
    ) : CreditCardUiState()

    data class SavedCards(
        val cards: List<MasterPassCardSelection>,
        override val installmentInfo: InstallmentInfo? = null
    ) : CreditCardUiState()

    /** boldText is the part of the offer set in bold (the member's phone number). */
    data class MasterpassLinkUser(
        val isCardListAvailable: Boolean,
        val boldText: String,
        override val installmentInfo: InstallmentInfo? = null
    ) : CreditCardUiState()

    data object MasterpassNewUser : CreditCardUiState() {
        override val installmentInfo: InstallmentInfo? = null
    }
}
