package app.masterpass3

/**
 * The MasterPass service's response codes the app acts on. requiresOtp marks the answers that ask
 * the user for a one-time password; isRetryable the failures worth trying again.
 */
enum class ResponseCode(val code: String, val requiresOtp: Boolean = false, val isRetryable: Boolean = false) {
    SUCCESS("0000"),
    BANK_OTP_REQUIRED("5001", requiresOtp = true),
    MPIN_REQUIRED("5002"),
    MASTERPASS_OTP_REQUIRED("5008", requiresOtp = true),
    THREE_D_SECURE_REQUIRED("5010"),
    INVALID_OTP("5013"),
    VERIFY_USER("5007"),
    ACCOUNT_ALREADY_EXIST("1078"),
    ACCOUNT_ALREADY_REGISTERED_TO_CLIENT("1083"),
    ACCOUNT_DID_NOT_FOUND("1084"),
    PAYMENT_REJECTED("5195"),
    PAYMENT_REJECTED_BY_BANK("5196"),
    GENERAL_ERROR("9999", isRetryable = true),
    UNKNOWN("");

    companion object ResponseCodeLookup {
        /**
         * The entry with this code; UNKNOWN for a code the app does not act on.
         */
        fun fromCode(code: String?): ResponseCode = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
