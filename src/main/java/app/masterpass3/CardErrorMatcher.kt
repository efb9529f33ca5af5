package app.masterpass3

import pelriren.masterpass.util.InternalErrorCodes

/**
 * Tells which input a MasterPass card registration error is about. The SDK reports such errors by
 * their InternalErrorCodes name or description, and both are recognised.
 */
object CardErrorMatcher {

    fun isPinLengthError(error: String): Boolean = matches(error, InternalErrorCodes.E007, InternalErrorCodes.E008)

    fun isMissingCharError(error: String): Boolean = matches(error, InternalErrorCodes.E006)

    fun isCardNumberFormatError(error: String): Boolean = matches(error, InternalErrorCodes.E002, InternalErrorCodes.E003)

    fun isDateFormatError(error: String): Boolean = matches(error, InternalErrorCodes.E012)

    private fun matches(error: String, vararg codes: InternalErrorCodes): Boolean =
        codes.any { error == it.getName() || error == it.getValue() }
}
