package com.belnevio

/**
 * Base of every error the InMobile API hands to its callers. [methodCode] names the API call (or
 * the breadcrumb trail of nested calls) that failed.
 */
open class InMobileException @JvmOverloads constructor(
    message: String,
    val errorCode: ErrorCode = ErrorCode.FAILED,
) : Exception(message) {

    enum class ErrorCode { FAILED, INVALID_PARAMETER, INVALID_RESPONSE, INVALID_CONFIG, NETWORK }

    private var code: String? = null

    val methodCode: String? get() = code

    fun setMethodCode(methodCode: String?) {
        code = methodCode
    }
}

/** The operation could not be completed. */
open class InMobileFailedException(message: String) : InMobileException(message, ErrorCode.FAILED)

/** A caller passed a missing or invalid argument. */
class InvalidParameterException(message: String) : InMobileException(message, ErrorCode.INVALID_PARAMETER)

/** The server answered with something that could not be accepted. */
class InvalidResponseException(message: String) : InMobileException(message, ErrorCode.INVALID_RESPONSE)

/** The SDK configuration could not be read. */
class InvalidConfigException(message: String) : InMobileException(message, ErrorCode.INVALID_CONFIG)

/** The server could not be reached or answered with an error status. */
class InMobileNetworkException(message: String) : InMobileException(message, ErrorCode.NETWORK)
