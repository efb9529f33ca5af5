// Stands in for the kotlinx.coroutines.CoroutineScope(context) factory, which the original build
// renamed to coroutines.createScope.
package coroutines

import kotlin.coroutines.CoroutineContext

fun createScope(context: CoroutineContext): kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.CoroutineScope(context)
