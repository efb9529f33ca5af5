/*
 * Parses the byte array held from construction into a string-keyed map through the payload
 * client's API core.
 */
package app.di5

import kotlinx.coroutines.CoroutineScope

class FetchDataCoroutine(
    private val payloadClient: MmeClient.PayloadClient,
    private val bytes: ByteArray
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ): Map<String, Any?> = payloadClient.apiCore.parsePayload(bytes)
}
