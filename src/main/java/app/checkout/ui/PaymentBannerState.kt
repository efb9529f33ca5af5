package app.checkout.ui

/**
 * The payment deadline banner: the countdown (minutes and seconds) while under fifteen minutes
 * remain, the deadline text otherwise, the five-minute warning, expiry and dismissal.
 */
data class PaymentBannerState(
    val isTimerActive: Boolean = false,
    val isCountdownVisible: Boolean = false,
    val minutes: Int = 0,
    val seconds: Int = 0,
    val isFiveMinuteWarning: Boolean = false,
    val isExpired: Boolean = false,
    val isDismissed: Boolean = false,
    val deadlineText: String? = null
)
