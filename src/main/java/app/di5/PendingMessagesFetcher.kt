/*
 * Fetches pending messages in one round trip. The token becomes device token bytes, those bytes
 * are uploaded to the configured URL, and the response is decoded into a map whose "messages"
 * entry is parsed as a message list. The controller supplies every service used, and nothing is
 * kept between calls.
 */
package app.di5

import com.belnevio.InAuthenticateMessage
import com.belnevio.InvalidResponseException
import com.belnevio.MMEController
import java.lang.reflect.Type

internal class PendingMessagesFetcher(
    private val controller: MMEController,
    private val token: String,
    private val url: String,
) {
    suspend fun fetchPendingMessages(): List<InAuthenticateMessage> {
        val tokenBytes =
            controller.inAuthenticate.requestDeviceTokenBytes(token)
        val responseBytes =
            controller
                .network
                .uploadFile(url, tokenBytes)
        // A response that does not decode to a Map fails here with a ClassCastException, before
        // the key check runs.
        val payload = controller.payloads.sendOpaqueObject(responseBytes) as Map<*, *>
        if (!payload.containsKey("messages")) {
            throw InvalidResponseException("Failed to handle pending messages payload")
        }
        val messagesJson = payload["messages"].toString()
        val type: Type = InAuthMessageBatchToken().getType()
        val messagesList: List<InAuthenticateMessage> =
            controller.serializer.fromJson(messagesJson, type)
        return messagesList
    }
}
