// Stands in for kotlinx.coroutines.BuildersKt (obfuscated as qb0.g_2: d = launch, g = withContext).
package qb0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

object g_2 {
    @JvmStatic
    fun d(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context, block = block)

    @JvmStatic
    suspend fun <T> g(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)
}
