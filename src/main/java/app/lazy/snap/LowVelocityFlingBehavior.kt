/*
 * Implements the fling contract by animating toward a computed target with the injected spec
 * rather than a decay. It starts from a zero state at the gesture velocity.
 */
package app.lazy.snap

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

import androidx.compose.foundation.gestures.ScrollScope

import kotlin.Unit
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Flings towards a target offset with the given animation spec.
 */
class LowVelocityFlingBehavior(private val lowVelocityAnimationSpec: AnimationSpec<Float>) : FlingBehavior<Float, AnimationVector1D> {

    override suspend fun fling(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit,
    ): AnimationResult<Float, AnimationVector1D> {
        val animationState = AnimationState(0f, velocity)
        // The target combines the offset's magnitude with the velocity's sign. For example, offset
        // -120 and velocity 300 give target 120, and a zero velocity gives target 0. The raw
        // offset is passed alongside the target.
        return scope.animateToTarget(
            offset.absoluteValue * velocity.sign,
            offset,
            animationState,
            lowVelocityAnimationSpec,
            onAnimationStep,
        )
    }
}
