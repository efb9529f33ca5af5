// Stands in for androidx.compose.runtime.State, renamed o0.q1_2 by the original build.
package o0

typealias q1_2<T> = androidx.compose.runtime.State<T>
