/*
 * Callable wrapper that, when invoked, asks the given MmeClient to log an event.
 */
package app.crypto

import app.di5.MmeClient
import kotlinx.coroutines.CoroutineScope

class SourceCollectLambda(private val source: MmeClient) {
    suspend operator fun invoke(scope: CoroutineScope) {
        source.logEvent()
    }
}
