/*
 * Runs one fingerprint authentication and reports the outcome to a FingerprintListener.
 * startAuthentication checks enrollment, builds a CryptoObject through CryptoHelper and starts the
 * system prompt. The system's callbacks are then mapped to listener.onSuccess or to onError with a
 * localized message and a retry flag. cancelAuthentication uses the CancellationSignal stored by
 * the latest start.
 */
package app.fingerprint

import android.annotation.TargetApi
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import com.renbefen.pegasus.R
import app.localization.LocalizedStrings

@TargetApi(Build.VERSION_CODES.M)
class FingerprintAuthCallback(context: Context, listener: FingerprintListener) :
        FingerprintManager.AuthenticationCallback() {

    /**
     * CryptoHelper is created lazily, on the first access through cryptoHelper.
     */
    private val cryptoHelperLazy = lazy { CryptoHelper() }
    private val context: Context = context
    private val listener: FingerprintListener = listener
    private var cancellationSignal: CancellationSignal? = null

    val cryptoHelper: CryptoHelper
        get() = cryptoHelperLazy.value

    fun startAuthentication() {
        // Both early exits report the not-enrolled message with retry disabled, including the case
        // where the key or cipher could not be set up.
        if (!FingerprintHelper.hasEnrolledFingerprints(context)) {
            failWith(LocalizedStrings.getString(R.string.fingerprint_login_fingerprintNotEnrolled_error_message), false)
            return
        }

        val cryptoObject = cryptoHelper.createCryptoObject()
        if (cryptoObject == null) {
            failWith(LocalizedStrings.getString(R.string.fingerprint_login_fingerprintNotEnrolled_error_message), false)
            return
        }

        cancellationSignal = CancellationSignal()
        // When no FingerprintManager is available, the call is skipped and the listener receives
        // no callback.
        FingerprintHelper.getFingerprintManager(context)
                ?.authenticate(cryptoObject, cancellationSignal, 0 /* flags */, this, null)
    }

    /**
     * Clearing the field turns later calls into no-ops until startAuthentication creates a new
     * signal.
     */
    fun cancelAuthentication() {
        cancellationSignal?.cancel()
        cancellationSignal = null
    }

    /**
     * Transient errors and cancellation map to the not-acquired message with retry allowed.
     * Lockout sets retry to false; for example, FINGERPRINT_ERROR_LOCKOUT leads to
     * onError(message, false). Any other code gets the generic message with retry allowed.
     */
    override fun onAuthenticationError(errorCode: Int, errorString: CharSequence) {
        var shouldRetry = true

        val messageId = when (errorCode) {
            FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE,
            FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS,
            FingerprintManager.FINGERPRINT_ERROR_TIMEOUT,
            FingerprintManager.FINGERPRINT_ERROR_NO_SPACE,
            FingerprintManager.FINGERPRINT_ERROR_CANCELED -> R.string.fingerprint_login_notAcquiredProperly_error_message
            FingerprintManager.FINGERPRINT_ERROR_LOCKOUT -> {
                shouldRetry = false
                R.string.fingerprint_login_systemCancelForManyAttempts_error_message
            }
            else -> R.string.fingerprint_login_generic_error_message
        }

        failWith(LocalizedStrings.getString(messageId), shouldRetry)
    }

    /**
     * Called for a finger that is not recognised. Retry stays enabled through failWith's default.
     */
    override fun onAuthenticationFailed() {
        failWith(
            LocalizedStrings.getString(R.string.fingerprint_login_fingerprintNotMatched_error_message)
        )
    }

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
        listener.onSuccess()
    }

    /**
     * retryEnabled defaults to true, so only callers that pass false block a retry.
     */
    private fun failWith(message: String, retryEnabled: Boolean = true) {
        listener.onError(message, retryEnabled)
    }
}
