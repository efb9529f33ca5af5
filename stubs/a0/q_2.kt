// Stands in for androidx.compose.animation.core.AnimationVector, renamed a0.q_2 by the original build.
package a0

typealias q_2 = androidx.compose.animation.core.AnimationVector
