package app.masterpass3

internal class ServiceResponseCode(private val responseCode: String) {
    val isThreeDSecureRequired get() = responseCode == ResponseCode.THREE_D_SECURE_REQUIRED.code
    /**
     * Retryability is taken from the matching ResponseCode entry, not decided from the raw string.
     */
    val isRetryable get() = ResponseCode.fromCode(responseCode).isRetryable
}
