/*
 * Base layout for one bar of a bar chart. Subclasses supply the bar view and a bottom container,
 * which usually holds the labels. layoutBar measures the bottom container and sizes the bar to fit
 * the space left above it. animateBarHeight then grows the bar from zero to its mapped height.
 * Both steps take the height of that space from the bottom container's measured height, so
 * layoutBar has to run first; the view holder calls them in that order.
 */
package com.lorberix.mea.pegasus.ui.common.barchart

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import animation.getDimensionPixelSize3
import bar.HeightMapper
import com.renbefen.pegasus.R
import app.extensions.updateHeight
import app.extensions.updateWidth

abstract class BarChartView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    abstract var bar: View

    abstract var bottomContainerView: ViewGroup

    var onClickListener: OnBarClickListener? = null

    fun setListener(listener: OnBarClickListener?) {
        onClickListener = listener
    }

    interface OnBarClickListener {
        fun onBarSelected(isSelected: Boolean, value: String, view: View)
    }

    /**
     * The target height is computed once from the measurement that layoutBar made. Each frame
     * writes the value into the bar's height.
     */
    fun animateBarHeight(value: Double?, sizingStrategy: HeightMapper, parentViewHeight: Int) {
        ValueAnimator.ofInt(
            0,
            sizingStrategy.computeHeight(value, (parentViewHeight - bottomContainerView.measuredHeight))
        ).apply {
            duration = 400
            addUpdateListener {
                val animatedHeight = animatedValue as Int
                val layoutParams = bar.layoutParams
                layoutParams.height = animatedHeight
                // The layout params are assigned back to the bar so that every animation frame
                // requests a new layout.
                bar.layoutParams = layoutParams
            }
            start()
        }
    }

    /**
     * The bottom container is measured here because it may not have been laid out yet.
     */
    fun layoutBar(value: Double?, sizingStrategy: HeightMapper, parentViewHeight: Int, parentViewWidth: Int) {

        // The width is left unspecified and the height is capped at the parent's height, so the
        // measured height is the container's natural height but never more than the parent's.
        bottomContainerView.measure(
            View.MeasureSpec.makeMeasureSpec(parentViewWidth, android.view.View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(parentViewHeight, android.view.View.MeasureSpec.AT_MOST)
        )
        // For example, a parent 300 px tall with a bottom container 60 px tall leaves 240 px, and
        // computeHeight scales the value within that space.
        val barHeight = parentViewHeight - bottomContainerView.measuredHeight
        bar.updateHeight(sizingStrategy.computeHeight(value, barHeight))
        bar.updateWidth(getDimensionPixelSize3(R.dimen.flexible_search_bar_width))
    }
}
