// Stands in for androidx.compose.animation.core.DecayAnimationSpec, renamed a0.x_2 by the original build.
package a0

typealias x_2<T> = androidx.compose.animation.core.DecayAnimationSpec<T>
