// Stands in for the airline's backend: the error answers it gives, with the codes the app's error
// handling reads (ServiceError2, ErrorDispatcher and the screens' own checks).
package backend

object Errors {
    /** A required field is missing or a value is malformed. */
    const val INVALID_REQUEST = "mw00001"
    /** No reservation, flight, member or other record answers to what was sent. */
    const val NOT_FOUND = "mw00002"
    /** The request can't be met now (flight full, check-in closed, limit reached). */
    const val NOT_ALLOWED = "mw00003"
    const val TECHNICAL = "mw00004"
    /** No valid member session: the session-error code the app's dispatcher shows its dialog for. */
    const val SESSION = "mw00017"
    const val WRONG_CREDENTIALS = "mw00020"
    const val ALREADY_MEMBER = "mw00021"
    /** A wrong one-time code, which the OTP screens show in place. */
    const val WRONG_CODE = "ERR_C74"
    /** A declined payment: one of the codes ServiceError2.isPaymentError reads. */
    const val PAYMENT_DECLINED = "01065"
    const val FORCE_UPDATE = "mw00145"
    /** A HES code whose holder may not travel: the check-in form's dialog that returns home. */
    const val HES_CODE_RISKY = "mw00088"
    /** A HES code the health service doesn't know, or not the passenger's. */
    const val HES_CODE_INVALID = "mw00089"

    fun invalid(field: String) = BackendError(INVALID_REQUEST, "backend_error_invalidRequest_message", field)

    fun notFound(what: String) = BackendError(NOT_FOUND, "backend_error_notFound_message", what)

    fun notAllowed(reasonKey: String, vararg values: String) = BackendError(NOT_ALLOWED, reasonKey, *values)

    fun session() = BackendError(SESSION, "backend_error_session_message", status = 401)

    /** The value, or the invalid-request answer naming the field when it is missing or blank. */
    fun <T> need(value: T?, field: String): T {
        if (value == null || (value is String && value.isBlank()) || (value is Collection<*> && value.isEmpty())) throw invalid(field)
        return value
    }
}
