/*
 * Display state for the option date bar's label or countdown.
 */
package app.payment3

internal data class PaymentPnrOptionDateBarUIModel(
    val shouldDisplayTimer: Boolean,
    val optionDateAsLabel: String?,
    val remainingMinutes: Int,
    val remainingSeconds: Int
)
