/*
 * Builds a payload through the payload client from the requested logs, custom fields, transaction
 * id, disclosures, real-time flag and event type, returning its bytes.
 */
package app.di5

import com.belnevio.MMEConstants
import kotlinx.coroutines.CoroutineScope

class SendLogsCoroutine(
    private val payloadClient: MmeClient.PayloadClient,
    private val logs: List<MMEConstants.Logs>,
    private val customFields: Map<String, String>,
    private val transactionId: String,
    private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>,
    private val realTime: Boolean,
    private val eventType: MMEConstants.MLEventType,
) {
    /**
     * Only each log's logName is passed on, kept in list order.
     */
    suspend operator fun invoke(
        scope: CoroutineScope
    ): ByteArray = payloadClient.buildPayload(logs.map { it.logName }, customFields, transactionId, disclosures, realTime, eventType)
}
