// Stands in for kotlinx.coroutines.flow.flowOf, which the original build renamed into package tb0.
package tb0

import kotlinx.coroutines.flow.Flow

fun <T> flowOf(vararg elements: T): Flow<T> = kotlinx.coroutines.flow.flowOf(*elements)
