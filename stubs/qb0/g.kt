// Stands in for kotlinx.coroutines.withContext, which the original build renamed to qb0.g.
package qb0

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

suspend fun <T> g(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    kotlinx.coroutines.withContext(context, block)
