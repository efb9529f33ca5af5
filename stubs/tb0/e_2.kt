// Stands in for kotlinx.coroutines.flow.Flow (obfuscated as tb0.e_2).
package tb0

typealias e_2<T> = kotlinx.coroutines.flow.Flow<T>
