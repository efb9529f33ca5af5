package paymentmain

import api.dto.GetAvailableCampaignsResponse
import app.model3.PaymentOption
import app.model3.PgsReservationDetails

/**
 * What the payment screen renders once its services answered: the reservation's payment options
 * and the campaigns it may use (null when the campaign service was not asked).
 */
data class PaymentContent(
    val paymentOptions: List<PaymentOption>? = null,
    val availableCampaigns: GetAvailableCampaignsResponse? = null
)

/**
 * The payment summary card's state: loading until the reservation arrives, then the reservation
 * it summarizes, or an error with a retry.
 */
sealed class PaymentSummaryComponentUIState {
    data object Loading : PaymentSummaryComponentUIState()
    data object Error : PaymentSummaryComponentUIState()
    data class Success(val summaryInfo: PgsReservationDetails) : PaymentSummaryComponentUIState()
}

/**
 * The payment screen of this version draws its date bar, summary card, invoice area, terms and
 * unavailable/error content in Compose.
 */
fun isComposePaymentEnabled(): Boolean = true
