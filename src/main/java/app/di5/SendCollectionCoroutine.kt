/*
 * Requests sigfile bytes from the API core for the given ids and name, with the ids passed as a
 * list.
 */
package app.di5

import kotlinx.coroutines.CoroutineScope

class SendCollectionCoroutine(
    private val payloadClient: MmeClient.PayloadClient,
    private val ids: Collection<String>,
    private val name: String
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ): ByteArray = payloadClient.apiCore.fetchMalwareSigfile(ids.toList(), name)
}
