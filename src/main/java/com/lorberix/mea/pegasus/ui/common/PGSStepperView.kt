/*
 * Draws a row of step icons separated by weighted spacers, plus a line shown only when there are
 * at least two steps, and marks each icon as passed, current or future. Children of the steps
 * layout alternate icon, spacer, icon, and the index helpers depend on that order. Changing
 * stepSize or currentCompletedSteps repaints or adds only the affected icons, and each drawable
 * setter repaints the icons in its state. Five default steps are built first, then XML attributes
 * overwrite them through the same setters.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.renbefen.pegasus.R
import animation.setVisible
import app.ui.binding.LayoutStepperBinding
import app.util4.decrement

class PGSStepperView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Repaints only the icon at the decremented completed count, which is the current step;
     * nothing happens when that index has no icon.
     */
    @DrawableRes
    var currentStepDrawable: Int = R.drawable.ic_icons_medium_checkmark
        set(value) {
            field = value
            getStepView(currentCompletedSteps.decrement())?.setImageResource(value)
        }

    @DrawableRes
    var passedStepDrawable: Int = R.drawable.ic_icons_medium_checkmark
        set(value) {
            field = value
            applyPassedStepDrawable(value)
        }

    @DrawableRes
    var futureStepDrawable: Int = R.drawable.ic_icon_stepper_next
        set(value) {
            field = value
            applyFutureStepDrawable(value)
        }

    @ColorInt
    var lineColor: Int = ContextCompat.getColor(context, R.color.success)
        set(value) {
            field = value
            binding.stepperLine.setBackgroundColor(value)
        }

    /**
     * Negative sizes throw. The layout is resized while the field still holds the old size, so the
     * count setter checks against the old range; the count is clamped first, so it never exceeds
     * the new size.
     */
    var stepSize: Int = 5
        set(value) {
            if (value < 0) {
                throw IllegalArgumentException("Step size cannot be negative")
            }
            resizeSteps(field, value)
            currentCompletedSteps = currentCompletedSteps.coerceIn(0..value)
            field = value
        }

    /**
     * Values outside 0..stepSize are ignored silently. Icons are repainted before the field
     * changes because updateStepStates needs both the old and the new decremented counts.
     */
    var currentCompletedSteps: Int = 0
        set(value) {
            if (value in 0..stepSize) {
                updateStepStates(field.decrement(), value.decrement())
                field = value
            }
        }

    /**
     * Must stay above init, because Kotlin runs initializers in order and init builds steps
     * through this binding.
     */
    private val binding = LayoutStepperBinding.inflate(LayoutInflater.from(context), this)

    init {
        addSteps(stepSize)
        readAttributes(attrs)
    }

    private fun applyPassedStepDrawable(@DrawableRes value: Int) {
        for (i in 0 until currentCompletedSteps.decrement()) {
            getStepView(i)?.setImageResource(value)
        }
    }

    private fun applyFutureStepDrawable(@DrawableRes value: Int) {
        for (i in currentCompletedSteps until stepSize) {
            getStepView(i)?.setImageResource(value)
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        attrs ?: return
        // stepSize is set before currentCompletedSteps so the count is validated against the XML
        // size rather than the default; recycle then releases the TypedArray.
        context.obtainStyledAttributes(attrs, R.styleable.PGSStepperView).apply {
            currentStepDrawable = getResourceId(R.styleable.PGSStepperView_currentStepDrawable, currentStepDrawable)
            passedStepDrawable = getResourceId(R.styleable.PGSStepperView_passedStepDrawable, passedStepDrawable)
            futureStepDrawable = getResourceId(R.styleable.PGSStepperView_futureStepDrawable, futureStepDrawable)
            lineColor = getColor(R.styleable.PGSStepperView_lineColor, lineColor)
            stepSize = getInt(R.styleable.PGSStepperView_stepsSize, 5)
            currentCompletedSteps = getInt(R.styleable.PGSStepperView_currentCompletedSteps, 0)
            recycle()
        }
    }

    /**
     * currentSteps is the index of the first new step. A spacer goes before every icon except the
     * very first child, so spacers sit only between icons.
     */
    private fun addSteps(amount: Int, currentSteps: Int = 0) {
        for (i in 0 until amount) {
            if (binding.stepsLayout.childCount > 0) {
                binding.stepsLayout.addView(
                    Space(context).apply {
                        layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            weight = 1f
                        }
                    }
                )

            }

            // Branch order matters: the current index wins, then any index at or above the count
            // is future, then lower indexes are passed.
            val drawable = when (currentSteps + i) {
                currentCompletedSteps.decrement() -> currentStepDrawable
                in currentCompletedSteps..Int.MAX_VALUE -> futureStepDrawable
                in 0 until currentCompletedSteps.decrement() -> passedStepDrawable
                else -> futureStepDrawable
            }

            binding.stepsLayout.addView(
                PGSImageView(context).apply {
                    setImageResource(drawable)
                }

            )
        }
    }

    /**
     * Moving forward paints indexes from oldValue up to newValue minus one as passed; moving back
     * paints those above newValue as future; the new current icon is painted last in both cases.
     */
    private fun updateStepStates(oldValue: Int, newValue: Int) {
        if (oldValue < newValue) {
            for (i in oldValue until newValue) {
                getStepView(i)?.setImageResource(passedStepDrawable)
            }
        } else {
            for (i in oldValue downTo newValue + 1) {
                getStepView(i)?.setImageResource(futureStepDrawable)
            }
        }
        getStepView(newValue)?.setImageResource(currentStepDrawable)
    }

    /**
     * Shrinking 5 to 3 gives nine children with the last kept icon at child 4, so removeViews(5,
     * 4) drops the trailing spacer and icon pairs. Equal sizes reach the add branch with zero
     * steps.
     */
    private fun resizeSteps(oldValue: Int, newValue: Int) {
        binding.stepperLine.setVisible(newValue > 1)
        when {
            newValue == 0 -> binding.stepsLayout.removeAllViews()
            oldValue <= newValue -> addSteps(newValue - oldValue, oldValue)
            else -> binding.stepsLayout.removeViews(
                stepToChildIndex(newValue - 1) + 1,
                binding.stepsLayout.childCount - stepToChildIndex(newValue - 1) - 1
            )
        }
    }

    private fun stepToChildIndex(stepNo: Int) = stepNo * 2

    /**
     * Returns null for indexes with no child, such as negative ones; an even child index is cast
     * to PGSImageView.
     */
    private fun getStepView(stepNo: Int) =
        stepToChildIndex(stepNo)
            .takeIf { it in 0 until binding.stepsLayout.childCount }
            ?.let { binding.stepsLayout.getChildAt(it) as PGSImageView }
}
