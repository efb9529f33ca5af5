/*
 * Implements the fling contract by giving the scroll scope a decay animation built from the
 * injected spec. It forwards every step to the caller's callback and returns the helper's result
 * as is.
 */
package app.lazy.snap

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec

import androidx.compose.foundation.gestures.ScrollScope

import kotlin.Unit

/**
 * Flings with a decay animation.
 *
 * @param [decayAnimationSpec] the spec of the decay anim.
 */
class DecayFlingBehavior(
    private val decayAnimationSpec: DecayAnimationSpec<Float>,
) : FlingBehavior<Float, AnimationVector1D> {

    override suspend fun fling(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit,
    ): AnimationResult<Float, AnimationVector1D> {
        // The state starts at 0 with the gesture velocity, while the offset is passed on
        // separately.
        return scope.animateDecay(
            offset,
            AnimationState(0f, velocity),
            decayAnimationSpec,
            onAnimationStep,
        )
    }
}
