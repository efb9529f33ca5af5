/*
 * Implements the card payment state transitions by copying the incoming state with changed fields,
 * never mutating it. Each method switches over the sealed CreditCardState with no else branch, so
 * adding a state forces every method here to be updated. States a method does not concern are
 * returned unchanged. Manual card entry gets validation errors, provider detection and commission
 * resets, while the Masterpass card list only receives commission and installment updates.
 * Provider icons come from the local getProviderImageResId extension.
 */
package com.lorberix.mea.pegasus.ui.payment.creditcard

import app.cards2.AmexCard
import app.cards2.CardNumberValidator
import app.cards2.CardProvider
import app.cards2.DinersCard
import app.cards2.DiscoverCard
import app.cards2.DiscoverCardProvider
import app.cards2.JcbCard
import app.cards2.MaestroCard
import app.cards2.MastercardCard
import app.cards2.NoneCardProvider
import app.cards2.UatpCard
import app.cards2.UnionPayCard
import app.cards2.VisaCard
import app.installment.InstallmentAndCommissionData
import app.masterpass2.MasterPassCardSelection
import app.payment2.CardInstallmentCountModel
import app.util4.isNotNullOrEmpty
import pelriren.masterpass.data.MasterPassCard
import com.renbefen.pegasus.R

class CreditCardReducerImpl : CreditCardReducer {
    override fun updateCommissionData(
        state: CreditCardState,
        data: InstallmentAndCommissionData
    ): CreditCardState {
        // An empty or missing installment list is shown as a card number error
        val isInstallmentFetchError = data.installmentList.isNullOrEmpty()

        return when (state) {
            is CreditCardState.CreditCard -> {
                // An error that is already showing stays visible even when installments arrive, so
                // a successful fetch alone never hides it; clearCardNumberError does that.
                val isErrorVisible = isInstallmentFetchError || (state.isCreditCardNumberErrorEnabled)
                val errorTextResource = if (isInstallmentFetchError) {
                    R.string.payment_creditCardNumberValidation_invalidChar_errorMessage
                } else {
                    null
                }

                // When installments are present, errorTextResource is null and the current message
                // resource is kept. For example, an empty list sets the invalid-char message and
                // shows it, while a non-empty list with no prior error keeps the flag false.
                state.copy(
                    commissionData = data,
                    creditCardNumberErrorTextResId = errorTextResource ?: state.creditCardNumberErrorTextResId,
                    isCreditCardNumberErrorEnabled = isErrorVisible
                )
            }
            is CreditCardState.MasterpassCardList ->  state.copy(commissionData = data)
            is CreditCardState.MasterpassNewUser, is CreditCardState.MasterpassLink -> {
                // The link and new-user states carry no commission data, so the response is
                // dropped.
                state
            }
        }
    }

    override fun updateSelectedInstallment(
        state: CreditCardState,
        selectedInstallment: CardInstallmentCountModel
    ): CreditCardState {
        return when (state) {
            is CreditCardState.CreditCard -> {
                // Marks exactly the entries whose installment count matches the chosen one; if the
                // chosen count is absent from the list, nothing ends up selected.
                val installmentList = state.commissionData.installmentList.map { model ->
                    model.copy(
                        selected = model.installmentCount == selectedInstallment.installmentCount
                    )
                }
                val totalCommissionAmountText =
                    selectedInstallment.commissionAmountLabel
                // showError follows the chosen option's commission label: it is true for a
                // non-empty label and false for a null or empty one.
                val showInstallmentSelectionError =
                    totalCommissionAmountText.isNotNullOrEmpty()

                state.copy(
                    commissionData = state.commissionData.copy(
                        installmentList = installmentList,
                        totalCommissionAmountText = totalCommissionAmountText,
                        showError = showInstallmentSelectionError
                    )
                )
            }
            is CreditCardState.MasterpassCardList -> {
                // Uses the same selection logic as the manual-entry branch, applied to the
                // Masterpass list's commission data.
                val installmentList = state.commissionData.installmentList.map { model ->
                    model.copy(
                        selected = model.installmentCount == selectedInstallment.installmentCount
                    )
                }
                val totalCommissionAmountText =
                    selectedInstallment.commissionAmountLabel
                val showInstallmentSelectionError =
                    totalCommissionAmountText.isNotNullOrEmpty()

                state.copy(
                    commissionData = state.commissionData.copy(
                        installmentList = installmentList,
                        totalCommissionAmountText = totalCommissionAmountText,
                        showError = showInstallmentSelectionError
                    )
                )
            }
            is CreditCardState.MasterpassNewUser,
            is CreditCardState.MasterpassLink -> {
                state
            }
        }
    }

    /**
     * Sets the invalid-character message and turns the error on; only manual entry has a card
     * number field, so the other states pass through.
     */
    override fun showInvalidCharError(state: CreditCardState): CreditCardState {
        return when(state) {
            is CreditCardState.CreditCard -> {
                state.copy(
                    creditCardNumberErrorTextResId = R.string.payment_creditCardNumberValidation_invalidChar_errorMessage,
                    isCreditCardNumberErrorEnabled = true
                )
            }
            is CreditCardState.MasterpassCardList,
            is CreditCardState.MasterpassNewUser,
            is CreditCardState.MasterpassLink -> {
                state
            }
        }
    }

    /**
     * Works like showInvalidCharError but uses the missing-character message.
     */
    override fun showMissingCharError(state: CreditCardState): CreditCardState {
        return when(state) {
            is CreditCardState.CreditCard -> {
                state.copy(
                    creditCardNumberErrorTextResId = R.string.payment_creditCardNumberValidation_missingChar_errorMessage,
                    isCreditCardNumberErrorEnabled = true
                )
            }
            is CreditCardState.MasterpassCardList,
            is CreditCardState.MasterpassNewUser,
            is CreditCardState.MasterpassLink -> {
                state
            }
        }
    }

    /**
     * Resets both the message resource and the visibility flag, so a later commission update does
     * not keep showing a stale error.
     */
    override fun clearCardNumberError(state: CreditCardState): CreditCardState {
        return when (state) {
            is CreditCardState.CreditCard -> {
                state.copy(
                    creditCardNumberErrorTextResId = null,
                    isCreditCardNumberErrorEnabled = false
                )
            }
            is CreditCardState.MasterpassCardList,
            is CreditCardState.MasterpassNewUser,
            is CreditCardState.MasterpassLink -> {
                state
            }
        }
    }

    override fun updateCardNumber(
        state: CreditCardState.CreditCard,
        cardNumber: String,
        providerIdentifierLength: Int,
        minCreditCardLength: Int,
        binCodeLength: Int,
    ): CreditCardState.CreditCard {
        // The provider is detected from only the leading providerIdentifierLength characters, so
        // later digits never change it.
        val newCardProvider = CardNumberValidator.detectProvider(cardNumber.take(providerIdentifierLength))
        val newCardProviderImageResId = newCardProvider.getProviderImageResId()
        // The CVV input is hidden only for UATP cards.
        val isCvvVisible = newCardProvider != UatpCard

        // Commission data is reset until the BIN part of the number is complete
        val commissionData = when {
            // While the number is shorter than binCodeLength, the commission data is replaced with
            // an empty default. For example, with binCodeLength 6, "4111" resets it, and a number
            // of six or more digits keeps the existing data.
            cardNumber.length < binCodeLength -> {
                InstallmentAndCommissionData()
            }
            else -> null
        }

        return state.copy(
            commissionData = commissionData ?: state.commissionData,
            creditCardNo = cardNumber,
            cardProviderImageResId = newCardProviderImageResId,
            cardProvider = newCardProvider,
            isCvvVisible = isCvvVisible
        )
    }

    override fun toCardList(cardList: List<MasterPassCard>): CreditCardState {
        // Builds a fresh list state with default commission data and marks every card both
        // selectable and selected.
        return CreditCardState.MasterpassCardList(
            cardList = cardList.map {
                MasterPassCardSelection(
                    card = it,
                    isSelectable = true,
                    selected = true
                )
            }
        )
    }

    /**
     * The when has no else branch, so a new CardProvider subtype breaks compilation here until it
     * is given an icon; UATP, Maestro and unknown providers share the placeholder.
     */
    fun CardProvider.getProviderImageResId(): Int {
        return when (this) {
            VisaCard -> {
                R.drawable.ic_card_provider_visa
            }
            MastercardCard -> {
                R.drawable.ic_mastercard
            }
            AmexCard -> {
                R.drawable.ic_amex
            }
            UnionPayCard -> {
                R.drawable.ic_union
            }
            DiscoverCard -> {
                R.drawable.ic_troy
            }
            DinersCard -> {
                R.drawable.ic_dinnerclub
            }
            DiscoverCardProvider -> {
                R.drawable.ic_discover
            }
            JcbCard -> {
                R.drawable.ic_jcb
            }
            UatpCard,
            NoneCardProvider,
            MaestroCard -> {
                R.drawable.ic_credit_card_place_holder
            }
        }
    }
}
