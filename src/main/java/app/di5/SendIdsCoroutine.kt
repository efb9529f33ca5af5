/*
 * Requests an opaque object as bytes from the payload client for the given ids and name.
 */
package app.di5

import kotlinx.coroutines.CoroutineScope

class SendIdsCoroutine(
    private val payloadClient: MmeClient.PayloadClient,
    private val ids: Collection<String>,
    private val name: String
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ): ByteArray = payloadClient.requestOpaqueObject(ids, name)
}
