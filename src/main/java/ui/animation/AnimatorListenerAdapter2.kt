/*
 * Supplies empty bodies for cancel, repeat and the isReverse start and end callbacks; subclasses
 * still implement the one-argument start and end.
 */
package ui.animation

import android.animation.Animator

abstract class AnimatorListenerAdapter2 : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {}

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {}
}
