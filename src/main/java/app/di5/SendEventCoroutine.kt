/*
 * Validates an event request and hands it to the API core's request builder, returning the bytes
 * it produces. Custom-log mode needs non-empty custom fields, requested logs are mapped to log
 * entries, and a missing or empty transaction id is replaced by a random UUID before the build.
 */
package app.di5

import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

class SendEventCoroutine(
    private val customLog: Boolean,
    private val customFields: Map<String, String>?,
    private val logs: Collection<MMEConstants.Logs>?,
    private val transactionId: String?,
    private val payloadClient: MmeClient.PayloadClient,
    private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>,
    private val eventType: MMEConstants.MLEventType,
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ): ByteArray {
        // Custom-log mode requires at least one custom field; a null map and an empty map both
        // fail.
        if (customLog) {
            if (customFields == null || customFields.isEmpty()) {
                throw InvalidParameterException("CustomLog parameter is null or empty")
            }
        }
        // Logs that LogEntry.fromLog maps to null are dropped; a null logs collection gives an
        // empty list.
        val logNamesList = logs?.mapNotNull { log ->
            LogEntry.fromLog(log)
        } ?: listOf()

        val sendMessageDigest = logs?.contains(MMEConstants.Logs.ANDROID_MESSAGE_DIGEST) ?: false

        // Fails only when logs were given, none mapped to an entry, and the message digest was not
        // among them; for example, logs of just ANDROID_MESSAGE_DIGEST with no mapped entry still
        // pass.
        if (!sendMessageDigest && logNamesList.isEmpty() && !logs.isNullOrEmpty()) {
            throw InvalidParameterException("Selected logs are not in the server log config: $logs")
        }

        // A random transaction id is used when none was given
        val finalTransactionId: String = if (transactionId.isNullOrEmpty()) {
            UUID.randomUUID().toString()
        } else {
            transactionId
        }

        return payloadClient.apiCore.buildRequests(
            logNamesList,
            sendMessageDigest,
            customFields,
            finalTransactionId,
            disclosures,
            eventType
        )
    }
}
