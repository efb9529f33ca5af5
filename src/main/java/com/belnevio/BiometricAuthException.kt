package com.belnevio

import app.crypto.BiometricErrors

/**
 * Exception carrying the error code and message reported by a biometric operation.
 */
class BiometricAuthException(
    /** @return The biometric error code */
    val biometricErrorCode: Int,
    /** @return The biometric error message */
    val biometricErrorMessage: CharSequence
) : InMobileException(
    BiometricErrors.describeError(biometricErrorCode) + ": " + biometricErrorMessage,
    InMobileException.ErrorCode.FAILED
)
