package paymentsummary

/**
 * One row of an amount summary: what is paid for, its amount, and an optional note explaining
 * the row.
 */
data class PaymentItemModel(
    val label: String,
    val value: String,
    val infoText: String? = null
)
