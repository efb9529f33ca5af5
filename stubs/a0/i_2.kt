// Stands in for androidx.compose.animation.core.AnimationSpec, renamed a0.i_2 by the original build.
package a0

typealias i_2<T> = androidx.compose.animation.core.AnimationSpec<T>
