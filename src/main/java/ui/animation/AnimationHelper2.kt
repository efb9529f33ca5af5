package ui.animation

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.annotation.ColorRes

import animation.setVisible

import app.flow2.ResourceUtils

import app.context.AppContextProvider

import com.renbefen.pegasus.R

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable

object AnimationHelper2 {

    /**
     * Loads animRes on each call. duration overrides the resource value only when non-null, but
     * startOffset is always written, so the default 0 replaces any offset in the resource.
     */
    fun startAnimation(
        view: View,
        @AnimRes animRes: Int,
        startOffset: Long = 0,
        func: ((AnimationCallbacks) -> Unit)? = null,
        duration: Long? = null
    ) {
        val animation = AnimationUtils.loadAnimation(view.context, animRes)

        if (duration != null) {
            animation.duration = duration
        }
        animation.startOffset = startOffset

        // func fills the callbacks before they are attached; without func no listener is set.
        if (func != null) {
            val animationCallbacks = AnimationCallbacks()
            func(animationCallbacks)
            animation.setAnimationListener(animationCallbacks)
        }
        view.startAnimation(animation)
    }

    /**
     * Animates the alpha of the given [views] to [alphaValue]
     */
    internal fun animateAlpha(
        alphaValue: Float,
        duration: Long,
        updateVisibility: Boolean,
        vararg views: View,
        startAlpha: Float?
    ) {
        // Throws IllegalArgumentException when no views are passed.
        require(views.isNotEmpty())

        views.forEach { view ->
            if (startAlpha != null) {
                view.alpha = startAlpha
            }

            view.animate().apply {
                setDuration(duration)
                alpha(alphaValue)
                withLayer()
                if (updateVisibility) {
                    setListener(FadeListener(alphaValue, view))
                }
                start()
            }
        }
    }

    fun fadeIn(
        duration: Long = 200,
        updateVisibility: Boolean = false,
        vararg views: View,
        startAlpha: Float? = null
    ) = animateAlpha(1F, duration, updateVisibility, *views, startAlpha = startAlpha)

    fun fadeOut(
        duration: Long = 200,
        updateVisibility: Boolean = false,
        vararg views: View,
        startAlpha: Float? = null
    ) = animateAlpha(0F, duration, updateVisibility, *views, startAlpha = startAlpha)

    /**
     * Changes visibility only for a target alpha of exactly 1 or exactly 0; any other target
     * leaves visibility as it is.
     */
    internal class FadeListener(private val alphaValue: Float, private val view: View) : AnimatorListenerAdapter2() {

        override fun onAnimationStart(animation: Animator) {
            if (alphaValue == 1F) {
                view.setVisible(true)
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            if (alphaValue == 0F) {
                view.setVisible(false)
            }
        }
    }

    fun createAnimationDrawable(view: View, animationFilePath: String): LottieDrawable {
        val animatedIcon = LottieDrawable()

        val composition = LottieCompositionFactory.fromAssetSync(view.context.applicationContext, animationFilePath)

        animatedIcon.callback = view
        animatedIcon.setComposition(composition.value)

        return animatedIcon
    }

    /**
     * Returns an animator that tints [target] through the colors of [colorValues].
     * Call [Animator.start] to run it forward or [Animator.reverse] to run it backward.
     */
    @JvmOverloads
    fun tintAnimator(
        target: Drawable,
        @AnimatorRes tintAnimatorRes: Int = R.animator.tint_default,
        @ColorRes vararg colorValues: Int
    ): ObjectAnimator {
        // Resource IDs are resolved to color ints before building the holder.
        val colors = colorValues.map { ResourceUtils.instance.getColor(it) }
        // The "tint" property name makes the animator call setTint on the target.
        val holder = PropertyValuesHolder.ofObject("tint", ArgbEvaluator(), *colors.toTypedArray())

        // The inflated resource must be an objectAnimator, or the cast throws ClassCastException;
        // its own values are replaced below.
        val colorStateAnimator = AnimatorInflater.loadAnimator(AppContextProvider.getContext().applicationContext, tintAnimatorRes) as ObjectAnimator

        colorStateAnimator.setValues(holder)
        // mutate so the tint does not spread to other drawables sharing the same constant state.
        colorStateAnimator.setTarget(target.mutate())
        colorStateAnimator.setEvaluator(ArgbEvaluator())

        return colorStateAnimator
    }

    fun animateExpandArrow(
        imageView: ImageView,
        willExpand: Boolean,
        @ColorRes expandedArrowColor: Int = R.color.base,
        keepIconActive: Boolean = false,
        @ColorRes collapsedArrowColor: Int = R.color.grey600,
        @AnimRes expandedAnimation: Int = R.anim.rotate_from_360_to_180,
        @AnimRes collapsedAnimation: Int = R.anim.rotate_from_180_to_360,
    ) {
        // With keepIconActive both ends are the expanded color, so the tint stays constant.
        val colors = if (keepIconActive) {
            intArrayOf(expandedArrowColor, expandedArrowColor)
        } else {
            intArrayOf(collapsedArrowColor, expandedArrowColor)
        }

        val animationRes = if (willExpand) expandedAnimation else collapsedAnimation

        imageView.startAnimation(AnimationUtils.loadAnimation(imageView.context, animationRes))

        val drawable = imageView.drawable
        with(this.tintAnimator(drawable, colorValues = colors)) {
            // reverse runs the tint from the expanded color back to the collapsed one.
            if (willExpand) start()
            else reverse()
        }
    }

    /**
     * Change the alpha of given views. Note that [view] is a vararg to use on multiple views and you can use dynamic arrays with spread operator ([Array.toTypedArray])
     * @param enabled when true views show up to indicate they're enabled, if false the views will show up as disabled
     * @param view views whose alpha is set for the provided [enabled] state
     */
    fun setViewsEnabled(enabled: Boolean, vararg view: View) {
        // Only alpha changes; the views' enabled state is left untouched.
        val newAlpha = if (enabled) 1.0f else 0.4f
        view.forEach { it.alpha = newAlpha }
    }

    /**
     * Slide in view from bottom to top
     * It makes the view visible before animating
     */
    fun slideInFromBottom(view: View) {
        view.setVisible(true)
        startAnimation(view, R.anim.slide_in_from_bottom_with_alpha)
    }

    /**
     * Slide in view from top to bottom
     * It makes the view visible before animating
     * @param duration Default is 150 milliseconds
     */
    fun slideInFromTop(view: View, duration: Long = 150) {
        view.setVisible(true)
        startAnimation(view, R.anim.slide_in_from_top_with_alpha, duration = duration)
    }

    /**
     * Slide out view from bottom to top
     * Note the view is hidden and [completeListener] is called when the animation ends
     */
    fun slideOutToTop(
        view: View,
        completeListener: () -> Unit = {},
        duration: Long = 150
    ) {
        startAnimation(
            view,
            R.anim.slide_out_to_top_with_alpha,
            func = { callbacks ->
                hideThenComplete(view, completeListener, callbacks)
            },
            duration = duration
        )
    }

    /**
     * Runs while startAnimation fills the callbacks, before view.startAnimation; the view is
     * hidden and completeListener runs when the slide ends.
     */
    private fun hideThenComplete(
        view: View,
        completeListener: () -> Unit,
        callbacks: AnimationCallbacks
    ) {
        callbacks.onEndListener = {
            view.setVisible(false)
            completeListener()
        }
    }
}
