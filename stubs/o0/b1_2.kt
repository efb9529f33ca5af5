// Stands in for androidx.compose.runtime.MutableState, renamed o0.b1_2 by the original build.
package o0

typealias b1_2<T> = androidx.compose.runtime.MutableState<T>
