/*
 * Turns the integer error codes that androidx BiometricPrompt reports into fixed readable names,
 * one per known constant, so a failure can be logged or reported without the raw number.
 */
package app.crypto

import androidx.biometric.BiometricPrompt

object BiometricErrors {
    /**
     * Codes are compared against the BiometricPrompt constants; any code not listed here falls to
     * the else branch and yields BIOMETRIC_ERROR_UNKNOWN, so every Int gets a name and the
     * function never throws.
     */
    fun describeError(errorCode: Int): String = when (errorCode) {
        BiometricPrompt.ERROR_CANCELED -> "BIOMETRIC_ERROR_CANCELED"
        BiometricPrompt.ERROR_HW_NOT_PRESENT -> "BIOMETRIC_ERROR_HW_NOT_PRESENT"
        BiometricPrompt.ERROR_HW_UNAVAILABLE -> "BIOMETRIC_ERROR_HW_UNAVAILABLE"
        BiometricPrompt.ERROR_LOCKOUT -> "BIOMETRIC_ERROR_LOCKOUT"
        // Kept separate from the temporary lockout above, so the two outcomes stay
        // distinguishable.
        BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> "BIOMETRIC_ERROR_LOCKOUT_PERMANENT"
        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> "BIOMETRIC_ERROR_NEGATIVE_BUTTON"
        BiometricPrompt.ERROR_NO_BIOMETRICS -> "BIOMETRIC_ERROR_NO_BIOMETRICS"
        BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> "BIOMETRIC_ERROR_NO_DEVICE_CREDENTIAL"
        BiometricPrompt.ERROR_NO_SPACE -> "BIOMETRIC_ERROR_NO_SPACE"
        BiometricPrompt.ERROR_SECURITY_UPDATE_REQUIRED -> "BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED"
        BiometricPrompt.ERROR_TIMEOUT -> "BIOMETRIC_ERROR_TIMEOUT"
        BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> "BIOMETRIC_ERROR_UNABLE_TO_PROCESS"
        BiometricPrompt.ERROR_USER_CANCELED -> "BIOMETRIC_ERROR_USER_CANCELED"
        BiometricPrompt.ERROR_VENDOR -> "BIOMETRIC_ERROR_VENDOR"
        else -> "BIOMETRIC_ERROR_UNKNOWN"
    }
}
