/*
 * Holds the installment options and commission display flags for one card payment. The selected
 * card and its label are derived on each read from the first list entry whose selected flag is
 * set. clearRequestModel returns a copy with every commission field reset, keeping installments,
 * rejection, logo and 3D visibility.
 */
package app.installment

import api.dto.RejectedPayment
import app.model3.PaymentOption
import app.payment2.CardInstallmentCountModel

data class InstallmentAndCommissionData(
    val installmentList: List<CardInstallmentCountModel> = emptyList(),
    val rejectedPayment: RejectedPayment? = null,
    val bankLogoUrl: String? = null,
    val commissionAmountLabel: String? = null,
    val is3DSelectionVisible: Boolean = false,
    val isCommissionFeeLoading: Boolean = false,
    val isRegulativeCommissionFeeVisible: Boolean = false,
    val regulativeCommissionText: Boolean = false,
    val isCommissionFeeVisible: Boolean = false
) {
    val selectedCard: PaymentOption?
        get() = findSelectedInstallment()?.installmentCount

    /**
     * Yields an empty string when no installment is selected or the selected option has no
     * identifier.
     */
    val selectedCardLabel: String
        get() = selectedCard?.optionIdentifier.orEmpty()

    fun findSelectedInstallment() =
        installmentList.firstOrNull { it.selected }

    fun clearRequestModel() = copy(
        commissionAmountLabel = null,
        isCommissionFeeLoading = false,
        isRegulativeCommissionFeeVisible = false,
        regulativeCommissionText = false,
        isCommissionFeeVisible = false
    )
}
