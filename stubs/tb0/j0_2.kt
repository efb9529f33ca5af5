// Stands in for kotlinx.coroutines.flow.StateFlow (obfuscated as tb0.j0_2).
package tb0

typealias j0_2<T> = kotlinx.coroutines.flow.StateFlow<T>
