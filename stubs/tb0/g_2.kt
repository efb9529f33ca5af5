// Stands in for kotlinx.coroutines.flow.FlowKt (obfuscated as tb0.g_2: b = asStateFlow,
// v = first with a predicate).
package tb0

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

object g_2 {
    @JvmStatic
    fun <T> b(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()

    @JvmStatic
    suspend fun <T> v(flow: Flow<T>, predicate: suspend (T) -> Boolean): T = flow.first(predicate)
}
