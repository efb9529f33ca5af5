package app.di5

import kotlinx.coroutines.CoroutineScope

/**
 * Invokable wrapper that forwards data collection to the underlying [MmeClient.PayloadClient].
 */
class BytesCollectorLambda(
    private val source: MmeClient.PayloadClient
) {
    suspend operator fun invoke(scope: CoroutineScope): ByteArray {
        // Returns the client's bytes as is; its exceptions reach the caller.
        return source.getOpaqueObject()
    }
}
