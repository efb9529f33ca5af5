/*
 * Adapts Animation.AnimationListener to optional lambdas: each start, end or repeat event calls
 * its matching lambda, and does nothing when that lambda is null.
 */
package ui.animation

import android.view.animation.Animation

class AnimationCallbacks : Animation.AnimationListener {

    /**
     * Set these before the animation runs, or earlier events go unhandled.
     */
    internal var onRepeatListener: ((Animation) -> Unit)? = null
    internal var onEndListener: ((Animation) -> Unit)? = null
    internal var onStartListener: ((Animation) -> Unit)? = null

    override fun onAnimationStart(animation: Animation) {
        onStartListener?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animation) {
        onEndListener?.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animation) {
        onRepeatListener?.invoke(animation)
    }
}
