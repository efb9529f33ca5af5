package app.di5

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that passes a byte payload to a [MmeClient.PayloadClient].
 */
class ByteLoadLambda(private val loader: MmeClient.PayloadClient, private val bytes: ByteArray) : suspend (CoroutineScope) -> Map<String, Any?> {
    /**
     * Sends the bytes and returns the client's result.
     */
    override suspend fun invoke(scope: CoroutineScope): Map<String, Any?> {
        // The client's map is returned as is; the scope argument is not used.
        return loader.sendOpaqueObject(bytes)
    }
}
