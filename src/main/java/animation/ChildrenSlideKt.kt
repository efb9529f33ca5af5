/*
 * Gives the visible children of a pager's container a short horizontal nudge that springs back.
 * slideChildren picks which children move and which way. It then passes each one to slide, which
 * builds and starts a two-step translationX animation on that view.
 */
package animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import io.SlideDirection
import androidx.viewpager.widget.PagerAdapter
import ui.animation.TranslationAnimationConfig

fun PagerAdapter.slideChildren(container: ViewGroup, position: Int, animationConfig: TranslationAnimationConfig = TranslationAnimationConfig()) {
    // A pager with zero or one page has nothing to slide, so nothing is animated.
    if (count <= 1) return

    // Before the last page, children 0 to position + 1 slide right to left. On the last page,
    // children 0 to position slide left to right. Only the children the container holds slide.
    if (position < count - 1) {
        for (childIndex in 0..position + 1) {
            container.getChildAt(childIndex)?.slide(animationConfig, SlideDirection.RIGHT_TO_LEFT)
        }
    } else {
        for (childIndex in 0..position) {
            container.getChildAt(childIndex)?.slide(animationConfig, SlideDirection.LEFT_TO_RIGHT)
        }
    }
}

fun View.slide(animationConfig: TranslationAnimationConfig, direction: SlideDirection) {
    // LEFT_TO_RIGHT moves to positive translationXValue and any other direction moves to its
    // negative. For example, a value of 40 becomes -40 for RIGHT_TO_LEFT.
    val value = if (direction == SlideDirection.LEFT_TO_RIGHT) {
        animationConfig.translationXValue
    } else {
        animationConfig.translationXValue * (-1)
    }

    val animator =
            ObjectAnimator
                    .ofFloat(this, "translationX", value)

    val animator2 =
            ObjectAnimator
                    .ofFloat(this, "translationX", 0f)

    val animatorSet = AnimatorSet()
    // The set plays the steps in order: out to the offset, then back to translationX 0. Duration
    // is set on the set, so each step runs for that duration.
    animatorSet.playSequentially(animator, animator2)
    animatorSet.duration = animationConfig.duration
    animatorSet.startDelay = animationConfig.startDelay
    animatorSet.start()
}
