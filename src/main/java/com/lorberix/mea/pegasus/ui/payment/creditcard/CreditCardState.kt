/*
 * Models the card payment step as one of four screens: manual card entry, Masterpass phone
 * linking, a saved Masterpass card list and a new Masterpass user. Only the manual-entry and
 * card-list variants hold commission data, through CommissionDataHolder, and the reducer replaces
 * whole instances via copy.
 */
package com.lorberix.mea.pegasus.ui.payment.creditcard

import app.cards2.CardProvider
import app.commission.CommissionDataHolder
import app.installment.InstallmentAndCommissionData
import app.masterpass2.MasterPassCardSelection

sealed class CreditCardState {

    data class CreditCard(
        override val commissionData: InstallmentAndCommissionData = InstallmentAndCommissionData(),
        var creditCardNo: String = "",
        val inputNameText: String = "",
        val inputDateMonthText: Int = 0,
        val inputDateYearText: Int = 0,
        val inputCvcText: String = "",
        val cardProviderImageResId: Int = -1,
        val creditCardNumberErrorTextResId: Int? = null,
        val isCreditCardNumberErrorEnabled: Boolean = false,
        val cardProvider: CardProvider? = null,
        val isCvvVisible: Boolean = true,
    ) : CreditCardState(), CommissionDataHolder

    data class MasterpassLink(
        val phoneNumber: String,
        val forUpdate: Boolean
    ) : CreditCardState()

    data class MasterpassCardList(
        override val commissionData: InstallmentAndCommissionData = InstallmentAndCommissionData(),
        val cardList: List<MasterPassCardSelection> = emptyList(),
    ) : CreditCardState(), CommissionDataHolder {
        /**
         * Returns the first card that is both usable and selected, or null. Lists built by
         * toCardList mark every card selected, so for those lists usability alone decides.
         */
        fun findFirstValidCard(): MasterPassCardSelection? {
            return cardList.firstOrNull {
                it.isCardUsable && it.selected
            }
        }
    }

    data object MasterpassNewUser : CreditCardState()
}
