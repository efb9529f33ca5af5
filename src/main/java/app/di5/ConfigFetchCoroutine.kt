/*
 * Suspending wrapper that returns signature data bytes from the payload client's API core.
 */
package app.di5

import kotlinx.coroutines.CoroutineScope

class ConfigFetchCoroutine(
    private val payloadClient: MmeClient.PayloadClient
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ): ByteArray = payloadClient.apiCore.fetchSignatureData()
}
