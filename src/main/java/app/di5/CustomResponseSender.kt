/*
 * Checks a custom reply to a confirmation message and has the controller's InAuthenticate
 * component build a payload from it with the session key and device id. It then uploads that
 * payload to the server URL and decodes the returned bytes as a JSON object map. Every upload or
 * parsing failure is logged and rethrown as InvalidResponseException.
 */
package app.di5

import com.google.gson.reflect.TypeToken
import com.belnevio.InAuthenticateMessage
import com.belnevio.InvalidParameterException
import com.belnevio.InvalidResponseException
import com.belnevio.MMEController

/**
 * Sends a custom response to the backend in reply to an [InAuthenticateMessage].
 */
internal class CustomResponseSender(
    private val customResponse: String,
    private val confirmationMessage: InAuthenticateMessage,
    private val serverUrl: String,
    private val controller: MMEController,
    private val sessionKey: String,
    private val deviceId: String,
) {

    /**
     * Validates the inputs, builds the payload through the controller's InAuthenticate component,
     * posts it to [serverUrl] and returns the parsed JSON response.
     */
    suspend fun send(): Map<String, Any?> {
        // These checks run before any controller work, so an empty response, a null or empty
        // confirmation ID, or an empty URL fails without any network traffic.
        if (customResponse.isEmpty()) {
            throw InvalidParameterException("The custom response message parameter is null or empty")
        }
        if (confirmationMessage.confirmationID.isNullOrEmpty()) {
            throw InvalidParameterException("InAuthenticateMessage is null or empty")
        }
        if (serverUrl.isEmpty()) {
            throw InvalidParameterException("ServerURL parameter is null or empty")
        }

        val signed = controller.inAuthenticate.authenticate(
            confirmationMessage, customResponse, sessionKey, deviceId
        )

        // The caught exception is only logged; callers see just its message, inside the new
        // InvalidResponseException.
        val entity = try {
            controller.network.uploadFile(serverUrl, signed)
        } catch (ex: Exception) {
            Log2.logger.logError("sendCustomerResponse", ex)
            throw InvalidResponseException("Failed to send customer response payload: ${ex.message}")
        }

        return try {
            val responseType = object : TypeToken<Map<String, Any?>>() {}.type
            // The bytes are decoded as UTF-8 before parsing, and a body that does not parse to an
            // object fails the cast and is reported like a parse error.
            controller.serializer.fromJson<Any?>(entity.decodeToString(), responseType) as Map<String, Any?>
        } catch (ex: Exception) {
            Log2.logger.logError("sendCustomerResponse", ex)
            throw InvalidResponseException("Failed to send customer response payload: ${ex.message}")
        }
    }
}
