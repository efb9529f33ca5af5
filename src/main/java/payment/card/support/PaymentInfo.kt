package domain

import app.model3.FareAmount
import app.model3.PaymentType

/** What the card option pays: its payment type, the total with the commission, the instalments. */
data class PaymentInfo(
    val paymentType: PaymentType,
    val totalFare: FareAmount?,
    val commissionFee: FareAmount?,
    val installmentCount: Int
)
