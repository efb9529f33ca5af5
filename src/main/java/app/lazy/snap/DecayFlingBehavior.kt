package app.lazy.snap

import a0.c
import a0.m_2
import a0.x_2

import androidx.compose.foundation.gestures.f0_2

import kotlin.Unit

/**
 * Flings with a decay animation.
 *
 * @param [decayAnimationSpec] the spec of the decay anim.
 */
class DecayFlingBehavior(
    private val decayAnimationSpec: x_2<Float>,
) : FlingBehavior<Float, m_2> {

    override suspend fun fling(
        scope: f0_2,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit,
    ): AnimationResult<Float, m_2> {
        // The animation starts from 0f and the gesture velocity. The offset and step callback pass
        // unchanged to animateDecay.
        return scope.animateDecay(
            offset,
            c(0f, velocity),
            decayAnimationSpec,
            onAnimationStep,
        )
    }
}
