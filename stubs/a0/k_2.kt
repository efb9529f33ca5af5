// Stands in for androidx.compose.animation.core.AnimationState, renamed a0.k_2 by the original build.
package a0

typealias k_2<T, V> = androidx.compose.animation.core.AnimationState<T, V>
