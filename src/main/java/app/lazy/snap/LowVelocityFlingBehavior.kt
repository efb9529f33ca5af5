package app.lazy.snap

import a0.c
import a0.i_2
import a0.m_2

import androidx.compose.foundation.gestures.f0_2

import kotlin.Unit
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Flings towards a target offset with the given animation spec.
 */
class LowVelocityFlingBehavior(private val lowVelocityAnimationSpec: i_2<Float>) : FlingBehavior<Float, m_2> {

    override suspend fun fling(
        scope: f0_2,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit,
    ): AnimationResult<Float, m_2> {
        val animationState = c(0f, velocity)
        // The target keeps offset's magnitude but takes velocity's sign. Offset -30 with velocity
        // 500 targets 30, and zero velocity targets 0.
        return scope.animateToTarget(
            offset.absoluteValue * velocity.sign,
            offset,
            animationState,
            lowVelocityAnimationSpec,
            onAnimationStep,
        )
    }
}
