/*
 * Extension functions on View that set margins, padding, visibility, enabled state and elevation,
 * run short animations, walk view trees and read resources or localized strings through the view's
 * context. Each function acts on its receiver alone and shares no state with the others. Several
 * build on one another: animateSlideIn and animateHeight call setVisible, and setElevationCompat
 * reads its default through getDimensionValue. Delayed work is posted to the view or launched in
 * the view tree's lifecycle scope, so it runs after the call has returned.
 */
package animation

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.Transformation
import android.view.animation.TranslateAnimation

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.renbefen.pegasus.R

import api.dto.TranslatableString

import androidx.core.content.ContextCompat
import app.localization.LocalizationHelper
import app.extensions.getChildViews

import app.compat.resources.DrawableResolver

import ui.animation.AnimationHelper2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun View.setViewEnabled(enabled: Boolean) {
    setEnabled(enabled)
    AnimationHelper2.setViewsEnabled(enabled, this)
}

/**
 * Sides not named keep their current margins, and ALL among the positions sets all four. For
 * example, margin 8 with TOP and LEFT on margins 0,0,0,4 gives 8,8,0,4. The cast fails with
 * ClassCastException when the layout params are not MarginLayoutParams.
 */
fun View.setMargins(margin: Int, vararg positions: ConstraintSide) {
    if (positions.isEmpty()) {
        throw IllegalArgumentException("At least one position parameter should be given.")
    }
    if (layoutParams == null) {
        throw IllegalArgumentException("View's layout params can not be null")
    }
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    val isAll = positions.contains(ConstraintSide.ALL)
    layoutParams.setMargins(
        if (positions.contains(ConstraintSide.LEFT) || isAll) margin else layoutParams.leftMargin,
        if (positions.contains(ConstraintSide.TOP) || isAll) margin else layoutParams.topMargin,
        if (positions.contains(ConstraintSide.RIGHT) || isAll) margin else layoutParams.rightMargin,
        if (positions.contains(ConstraintSide.BOTTOM) || isAll) margin else layoutParams.bottomMargin
    )
    // Setting the params again makes the view request a new layout, so the changed margins take
    // effect.
    setLayoutParams(layoutParams)
}

/**
 * With no positions given, all four sides are set. Sides that are not named keep their current
 * padding.
 */
fun View.setPaddings(padding: Int, vararg positions: ConstraintSide = arrayOf(ConstraintSide.ALL)) {
    if (positions.isEmpty()) {
        throw IllegalArgumentException("At least one position parameter should be given.")
    }
    val isAll = positions.contains(ConstraintSide.ALL)
    setPadding(
        if (positions.contains(ConstraintSide.LEFT) || isAll) padding else paddingLeft,
        if (positions.contains(ConstraintSide.TOP) || isAll) padding else paddingTop,
        if (positions.contains(ConstraintSide.RIGHT) || isAll) padding else paddingRight,
        if (positions.contains(ConstraintSide.BOTTOM) || isAll) padding else paddingBottom
    )
}

// Ignores further clicks until delayMillis has passed after a handled click.
fun View.setSafeOnClickListener(delayMillis: Long = 500, onClick: (v: View) -> Unit) {
    // The callback runs first and clicking is disabled after it. Clicking is turned back on
    // through the lifecycle scope when the view tree has an owner, and through postDelayed
    // otherwise.
    setOnClickListener { view ->
        onClick.invoke(view)
        this.isClickable = false

        val lifecycleOwner = findViewTreeLifecycleOwner()
        val scope = lifecycleOwner?.lifecycleScope

        // launch returns a Job, so the postDelayed fallback runs only when scope is null.
        scope?.launch {
            delay(delayMillis)
            this@setSafeOnClickListener.isClickable = true
        } ?: this.postDelayed({
            isClickable = true
        }, delayMillis)
    }
}

fun View.setVisible(visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** The same, for the callers that pass the view first. */
@JvmName("setVisibleOf")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

fun View.setVisibleAnimated(visible: Boolean, duration: Long = 200) {
    if (visible) AnimationHelper2.fadeIn(duration, true, this)
    else AnimationHelper2.fadeOut(duration, true, this)
}

fun View.animateSlideIn(startOffset: Long = 0, fadeDuration: Long, slideDuration: Long) {
    setVisible(true)

    // The view starts one full own height below its final place (fromYDelta 1.0 relative to self)
    // and slides up to it.
    val translateAnimation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 1.0f,
        Animation.RELATIVE_TO_SELF, 0.0f
    ).apply {
        this.startOffset = startOffset
        this.duration = slideDuration
    }
    // The fade shares startOffset with the slide, but it can have a different length.
    val alphaAnimation = AlphaAnimation(0.0f, 1.0f).apply {
        this.startOffset = startOffset
        this.duration = fadeDuration
    }
    // true makes both animations share the set's interpolator.
    AnimationSet(true).apply {
        addAnimation(translateAnimation)
        addAnimation(alphaAnimation)
    }.also {
        startAnimation(it)
    }
}

/**
 * A pre-order walk, so the action sees a parent before its children.
 */
fun View.forEachViewRecursive(action: (View) -> Unit) {
    action(this)
    if (this is ViewGroup) {
        getChildViews(this).forEach { it.forEachViewRecursive(action) }
    }
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

/** The same test as a property; setting false makes the view GONE. */
var View.isVisible: Boolean
    @JvmName("getVisibleProperty") get() = visibility == View.VISIBLE
    @JvmName("setVisibleProperty") set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/**
 * Each call posts its own re-enable, so overlapping calls enable the view again when the earliest
 * one fires.
 */
fun View.disableTemporarily(milliseconds: Long = 2000) {
    setEnabled(false)
    postDelayed({ setEnabled(true) }, milliseconds)
}

// Expands or collapses the view's height; the duration scales with the height in dp.
fun View.animateHeight(expand: Boolean, onAnimationEnd: () -> Unit = {}) {
    val parentWidth = (parent as? View)?.width ?: 0
    // An exact width equal to the parent's lets wrapping content report its real height, and
    // without a parent width the width is unconstrained. The height is always unconstrained, so
    // measuredHeight is the full content height.
    measure(
        if (parentWidth > 0) View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
        else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )

    // Expanding runs from 0 to measuredHeight, and collapsing runs from measuredHeight to 0.
    val fixedStart = if (expand) 0 else measuredHeight
    val fixedEnd = if (expand) measuredHeight else 0

    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            layoutParams.height = (
                if (expand) {
                    fixedStart + (fixedEnd - fixedStart) * interpolatedTime
                } else {
                    // Both branches give a linear height. For example, collapsing from 300 px at
                    // interpolatedTime 0.25 sets 225.
                    fixedStart - (fixedStart * interpolatedTime)
                }
            ).toInt()
            requestLayout()
        }

        override fun willChangeBounds(): Boolean = true
    }

    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            if (expand) {
                setVisible(true)
            }
        }

        override fun onAnimationEnd(animation: Animation) {
            if (!expand) {
                // The view is hidden only after the collapse ends, so it stays laid out,
                // shrinking, until then.
                setVisible(false)
            }
            onAnimationEnd.invoke()
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })

    // The duration in ms equals the height change in dp: 300 px at density 2.0 gives 150 ms. A
    // zero-height view gets a zero duration.
    val duration = (Math.abs(fixedEnd - fixedStart) / context.resources.displayMetrics.density).toInt()
    animation.duration = duration.toLong()
    this.startAnimation(animation)
}

fun View.getColorCompat(@ColorRes colorResId: Int): Int {
    return ContextCompat.getColor(context, colorResId)
}

fun View.getDrawableCompat(@DrawableRes drawableResId: Int): Drawable? {
    return DrawableResolver.getDrawable(context, drawableResId)
}

fun View.getDimensionValue(@DimenRes dimenId: Int): Float {
    return context.resources.getDimension(dimenId)
}

fun View.getDimensionOffset(@DimenRes dimenId: Int): Int {
    return context.resources.getDimensionPixelOffset(dimenId)
}

fun View.getDimensionPixelSize(@DimenRes dimenId: Int): Int {
    return context.resources.getDimensionPixelSize(dimenId)
}

fun View.getDimensionPixelSize3(@DimenRes dimenId: Int): Int = getDimensionPixelSize(dimenId)

fun View.getIntegerRes(@IntegerRes integerResId: Int): Int {
    return context.resources.getInteger(integerResId)
}

fun View.getStringRes(@StringRes stringResId: Int, vararg formatArgs: Any?): String {
    // A null argument is formatted as the text "null", as String.format does.
    val args: Array<Any> = formatArgs.map { it ?: "null" }.toTypedArray()
    // In layout preview the raw resource string is formatted with formatPlaceholders and "**". At
    // run time LocalizationHelper supplies the text.
    return if (isInEditMode) {
        val defaultString = context.resources.getString(stringResId)
        defaultString.formatPlaceholders("**", *args)
    } else {
        LocalizationHelper.getString(stringResId, *args)
    }
}

fun View.getTranslatedString(translatableString: TranslatableString?): String {
    return if (isInEditMode) {
        // Preview shows the key itself, or an empty string for null input.
        translatableString?.key.orEmpty()
    } else {
        // The API string is wrapped in the app.model3 type before the lookup, and a null argument
        // is passed on into that constructor.
        LocalizationHelper.getTranslatedString(app.model3.TranslatableString(translatableString))
    }
}

fun View.getTranslatedText(translatableString: app.model3.TranslatableString?): String {
    return if (isInEditMode) {
        translatableString?.key.orEmpty()
    } else {
        // Null input gives an empty string without a lookup.
        translatableString?.let { LocalizationHelper.getTranslatedString(it) }.orEmpty()
    }
}

fun View.getVisibleRect() = Rect().apply {
    // The Rect is filled with the view's visible area in global coordinates. The Boolean saying
    // whether any part is visible is not returned.
    this@getVisibleRect.getGlobalVisibleRect(this)
}

fun View.getLifecycleScope(): CoroutineScope? {
    // Null when no lifecycle owner is set on this view or its ancestors.
    return findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope
}

/**
 * The default is read from R.dimen.elevation_default on each call that leaves value out.
 */
fun View.setElevationCompat(enabled: Boolean, value: Float = getDimensionValue(R.dimen.elevation_default)) {
    elevation = if (enabled) value else 0f
}

/**
 * Runs block on this view and, for a group, on every view inside it.
 */
fun View.applyRecursive(block: View.() -> Unit) {
    block()
    if (this is ViewGroup) {
        // Same pre-order walk as forEachViewRecursive, but over childCount and getChildAt
        // directly.
        for (index in 0 until childCount) {
            getChildAt(index).applyRecursive(block)
        }
    }
}

/**
 * Makes the view visible; when animated it fades in from transparent, otherwise it appears at
 * once and any running fade stops.
 */
fun View.animateVisibility(animated: Boolean) {
    visibility = View.VISIBLE
    // Cancelling first stops a running fade from overwriting the alpha set below.
    animate().cancel()
    if (animated) {
        alpha = 0f
        // The fade length is the platform's short animation time.
        animate().alpha(1f).setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong()).start()
    } else {
        alpha = 1f
    }
}

/**
 * Enables or disables the view and shows a disabled one half transparent.
 */
fun View.setEnabledWithAlpha(enabled: Boolean) {
    isEnabled = enabled
    // Only the view's own alpha changes; child views keep their enabled state.
    alpha = if (enabled) 1f else 0.5f
}
