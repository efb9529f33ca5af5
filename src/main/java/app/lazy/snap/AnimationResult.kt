package app.lazy.snap

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector

/**
 * Represents the result of an animation.
 */
class AnimationResult<T, V : AnimationVector>(
    /**
     * The offset that remains when the animation ends.
     */
    val remainingOffset: T,
    /**
     * The state of the animation when it ends.
     */
    val currentAnimationState: AnimationState<T, V>,
) {
    /**
     * Lets destructuring take currentAnimationState as the second component.
     */
    operator fun component2(): AnimationState<T, V> = currentAnimationState
}
