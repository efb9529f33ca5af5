package app.lazy.snap

import a0.q_2

import androidx.compose.foundation.gestures.f0_2

import kotlin.Unit

/**
 * Animates a fling within a scroll scope.
 */
interface FlingBehavior<T, V : q_2> {

    /**
     * Animates the scroll after the fling.
     *
     * @param scope scroll scope to scroll it.
     * @param offset the offset value after the gesture.
     * @param velocity the velocity value after the gesture.
     * @param onAnimationStep a lambda to update the value after each animation step.
     */
    suspend fun fling(
        scope: f0_2,
        offset: T,
        velocity: T,
        onAnimationStep: (T) -> Unit,
    ): AnimationResult<T, V>
}
