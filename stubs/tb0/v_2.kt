// Stands in for kotlinx.coroutines.flow.MutableStateFlow (obfuscated as tb0.v_2).
package tb0

typealias v_2<T> = kotlinx.coroutines.flow.MutableStateFlow<T>
