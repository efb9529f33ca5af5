// Stands in for kotlinx.coroutines.withContext, which the original build renamed into package qb0.
package qb0

import kotlin.coroutines.CoroutineContext

suspend fun <T> withContext(context: CoroutineContext, block: suspend kotlinx.coroutines.CoroutineScope.() -> T): T =
    kotlinx.coroutines.withContext(context, block)
