/*
 * Declares the state transitions for the card payment step. Each method takes a CreditCardState
 * and returns a new one instead of changing it, so the caller has to store the result as the
 * current state.
 */
package com.lorberix.mea.pegasus.ui.payment.creditcard

import app.installment.InstallmentAndCommissionData
import app.payment2.CardInstallmentCountModel
import pelriren.masterpass.data.MasterPassCard

interface CreditCardReducer {
    fun updateCommissionData(state: CreditCardState, data: InstallmentAndCommissionData): CreditCardState
    fun updateSelectedInstallment(state: CreditCardState, selectedInstallment: CardInstallmentCountModel): CreditCardState
    fun showInvalidCharError(state: CreditCardState): CreditCardState
    fun showMissingCharError(state: CreditCardState): CreditCardState
    fun clearCardNumberError(state: CreditCardState): CreditCardState
    /**
     * Accepts only the manual-entry state, so callers must narrow the state before calling.
     */
    fun updateCardNumber(state: CreditCardState.CreditCard, cardNumber: String, providerIdentifierLength: Int, minCreditCardLength: Int, binCodeLength: Int)
    : CreditCardState.CreditCard
    fun toCardList(cardList: List<MasterPassCard>): CreditCardState
}
