package app.lazy.snap

import androidx.compose.animation.core.AnimationVector

import androidx.compose.foundation.gestures.ScrollScope

import kotlin.Unit

/**
 * Animates a fling within a scroll scope.
 */
interface FlingBehavior<T, V : AnimationVector> {

    /**
     * Animates the scroll after the fling.
     *
     * @param scope scroll scope to scroll it.
     * @param offset the offset value after the gesture.
     * @param velocity the velocity value after the gesture.
     * @param onAnimationStep a lambda to update the value after each animation step.
     */
    suspend fun fling(
        scope: ScrollScope,
        offset: T,
        velocity: T,
        onAnimationStep: (T) -> Unit,
    ): AnimationResult<T, V>
}
