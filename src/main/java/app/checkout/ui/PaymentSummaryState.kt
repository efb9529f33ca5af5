package app.checkout.ui

import api.dto.GetAvailableCampaignsResponse
import app.model3.PaymentOption
import app.model3.PgsReservationDetails
import customer.CustomerInfo

/** What the payment summary has loaded, and whether a payment was already made with it. */
data class PaymentSummaryState(
    val customerInfo: CustomerInfo? = null,
    val paymentOptions: List<PaymentOption>? = null,
    val campaigns: GetAvailableCampaignsResponse? = null,
    val reservationDetails: PgsReservationDetails? = null,
    val isUsed: Boolean = false
)
