// Stands in for kotlinx.coroutines.flow.firstOrNull, which the original build renamed to tb0.u.
package tb0

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

suspend fun <T> Flow<T>.u(): T? = firstOrNull()
