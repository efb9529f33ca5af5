// Stands in for kotlinx.coroutines.CoroutineScope (the type and its factory function), which the
// original build renamed into package qb0.
package qb0

import kotlin.coroutines.CoroutineContext

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

fun CoroutineScope(context: CoroutineContext): CoroutineScope = kotlinx.coroutines.CoroutineScope(context)
