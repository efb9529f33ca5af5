/*
 * Receives the result of a fingerprint attempt; retryEnabled tells whether another attempt is
 * allowed.
 */
package app.fingerprint

interface FingerprintListener {
    fun onSuccess()
    fun onError(errorMessage: String, retryEnabled: Boolean)
}
