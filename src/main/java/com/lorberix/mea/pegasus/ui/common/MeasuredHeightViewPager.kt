/*
 * Provides a ViewPager whose height comes from its children instead of the parent's constraints,
 * and whose swiping can be turned off. A styled boolean chooses the mode: sized to the page at the
 * tracked position, or sized to the tallest child. The page-change listener updates that position
 * and requests layout. onMeasure then measures the children again with an unbounded height to pick
 * the exact height. A one-shot global layout listener requests a second pass after the first
 * layout.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.renbefen.pegasus.R.styleable as PGSPhoneNumberViewStyleable

class MeasuredHeightViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Read from the first attribute of the MeasuredHeightViewPager styleable, and false when the
     * view has no attributes.
     */
    private var useMeasuredHeight = false
    private var currentPosition = 0
    /**
     * Stays true once set, so the global layout listener, which fires on every layout of the tree,
     * calls requestLayout at most once.
     */
    private var layoutPending = false
    private var pagingEnabled = true

    /**
     * Both callbacks only matter in measured-height mode; while the user drags, onPageScrolled
     * reports the page to the left of the visible offset.
     */
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            setCurrentPosition(position)
        }

        override fun onPageSelected(position: Int) {
            setCurrentPosition(position)
        }
    }

    init {
        readAttributes(context, attrs)
        registerLayoutListener()
        addOnPageChangeListener(pageChangeListener)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, PGSPhoneNumberViewStyleable.MeasuredHeightViewPager)
            useMeasuredHeight = array.getBoolean(0, false)
            array.recycle()
        }
    }

    private fun registerLayoutListener() {
        viewTreeObserver.addOnGlobalLayoutListener { requestLayoutOnce() }
    }

    fun setCurrentPosition(position: Int) {
        if (useMeasuredHeight) {
            currentPosition = position
            requestLayout()
        }
    }

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    /**
     * With paging disabled, neither intercepting nor handling touches stops swipes from changing
     * the page, while children still get their own touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (pagingEnabled) super.onInterceptTouchEvent(ev) else false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = resolveHeightSpec(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (pagingEnabled) super.onTouchEvent(ev) else false
    }

    private fun requestLayoutOnce() {
        if (!layoutPending) {
            requestLayout()
            layoutPending = true
        }
    }

    /**
     * For example, in measured-height mode with currentPosition 1 and child 1 measuring 240 px,
     * the result is EXACTLY 240. When no child exists at that index, it falls back to the tallest
     * child.
     */
    private fun resolveHeightSpec(widthMeasureSpec: Int, heightMeasureSpec: Int): Int {
        if (useMeasuredHeight) {
            val height = measureChildHeight(currentPosition, widthMeasureSpec)
            if (height != null) {
                return View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            }
        }
        return measureMaxChildHeight(widthMeasureSpec, heightMeasureSpec)
    }

    private fun measureMaxChildHeight(widthMeasureSpec: Int, heightMeasureSpec: Int): Int {
        var maxChildHeight = 0
        for (i in 0 until childCount) {
            val height = measureChildHeight(i, widthMeasureSpec)
            if (height != null) {
                maxChildHeight = Math.max(height, maxChildHeight)
            }
        }
        // When there are no children, or every child measures 0 px tall, the parent's own height
        // spec is passed through unchanged.
        return if (maxChildHeight != 0) View.MeasureSpec.makeMeasureSpec(maxChildHeight, View.MeasureSpec.EXACTLY)
        else heightMeasureSpec
    }

    /**
     * Takes the child by index, returns null when there is none, and measures it with an
     * UNSPECIFIED height so that it reports its natural height.
     */
    private fun measureChildHeight(position: Int, widthMeasureSpec: Int): Int? {
        return getChildAt(position)?.run {
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            measure(widthMeasureSpec, heightMeasureSpec)
            measuredHeight
        }
    }
}
