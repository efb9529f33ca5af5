package app.lazy.snap

import a0.k_2
import a0.q_2

/**
 * Represents the result of an animation.
 */
class AnimationResult<T, V : q_2>(
    /**
     * The offset that remains when the animation ends.
     */
    val remainingOffset: T,
    /**
     * The state of the animation when it ends.
     */
    val currentAnimationState: k_2<T, V>,
) {
    /**
     * Lets destructuring take currentAnimationState as the second component.
     */
    operator fun component2(): k_2<T, V> = currentAnimationState
}
