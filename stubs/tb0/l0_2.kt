// Stands in for kotlinx.coroutines.flow.StateFlowKt (obfuscated as tb0.l0_2: a = MutableStateFlow).
package tb0

import kotlinx.coroutines.flow.MutableStateFlow

object l0_2 {
    @JvmStatic
    fun <T> a(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
