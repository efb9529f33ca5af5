package resultcode

/**
 * The payment screens' result codes, passed as strings between the screens ("OKAY" is the one
 * PaymentScreenPresenter checks for).
 */
enum class PaymentResultCode(val value: String) {
    OKAY("OKAY"),
    CANCELED("CANCELED"),
    FAILED("FAILED");

    companion object {
        /** Any unknown or missing value counts as a cancel. */
        fun fromValue(value: String?): PaymentResultCode = entries.firstOrNull { it.value == value } ?: CANCELED
    }
}
