/*
 * Tests one raw response code string against ResponseCode for 3-D Secure and retry handling.
 */
package app.masterpass3

internal class ServiceResponseCode(private val responseCode: String) {
    fun isThreeDSecureRequired() = responseCode == ResponseCode.THREE_D_SECURE_REQUIRED.code
    fun isRetryable() = ResponseCode.fromCode(responseCode).isRetryable
}
