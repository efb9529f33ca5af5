// Stands in for androidx.compose.animation.core's top-level AnimationState(Float, Float) and its
// LinearEasing, renamed a0.c and a0.e by the original build.
@file:JvmName("AnimationStateKt")

package a0

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

/** AnimationState(initialValue, initialVelocity) */
fun c(initialValue: Float, initialVelocity: Float): AnimationState<Float, AnimationVector1D> =
    AnimationState(initialValue, initialVelocity)

/** LinearEasing */
val e: Easing = LinearEasing
