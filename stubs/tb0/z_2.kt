// Stands in for kotlinx.coroutines.flow.SharedFlow (obfuscated as tb0.z_2).
package tb0

typealias z_2<T> = kotlinx.coroutines.flow.SharedFlow<T>
