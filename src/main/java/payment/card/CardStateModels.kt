package card

import app.payment2.CardInstallmentCountModel

/** A card option state that shows the instalments of the card entered or chosen. */
interface InstallmentStateProvider {
    val installmentInfo: InstallmentInfo?
}

/**
 * The instalment area: the counts the card's bank offers (null or empty shows the info message
 * instead), the bank's icon, the count chosen, and the commission and 3-D Secure state that goes
 * with it.
 */
data class InstallmentInfo(
    val installments: List<CardInstallmentCountModel>? = null,
    val bankIconUrl: String? = null,
    val selectedInstallment: CardInstallmentCountModel? = null,
    val isRegulativeCommissionVisible: Boolean = false,
    val hasRegulativeCommissionText: Boolean = false,
    val isCommissionInfoVisible: Boolean = false,
    val commissionAmountLabel: String? = null,
    val isLoading: Boolean = false,
    val isThreeDSecureEnabled: Boolean = true
)
