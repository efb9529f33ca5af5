// Stands in for androidx.compose.animation.core.AnimationVector1D, renamed a0.m_2 by the original build.
package a0

typealias m_2 = androidx.compose.animation.core.AnimationVector1D
