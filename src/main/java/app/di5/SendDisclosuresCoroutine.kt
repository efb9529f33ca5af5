/*
 * Sends the field map through the payload client together with the real-time flag and the useHttps
 * string, returning the bytes that call produces.
 */
package app.di5

import kotlinx.coroutines.CoroutineScope

class SendDisclosuresCoroutine(
    private val payloadClient: MmeClient.PayloadClient,
    private val fields: Map<String, String>,
    private val realTime: Boolean,
    private val useHttps: String
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ): ByteArray = payloadClient.sendPayload(fields, realTime, useHttps)
}
