package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import app.cards.ViewActionListener

/**
 * A scroll view whose descendants tagged "sticky" stay pinned to its top once scrolled past: the
 * last such view above the visible top is drawn again over the content, at the top edge.
 */
open class StickyScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr) {

    private val stickyViews = ArrayList<View>()
    private var pinnedView: View? = null
    private var stickyItemStateListener: ViewActionListener? = null

    /** Told when a sticky view gets pinned (onStick) and when none is pinned any more (onDismiss). */
    fun setStickyItemStateListener(listener: ViewActionListener?) {
        stickyItemStateListener = listener
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        stickyViews.clear()
        if (childCount > 0) collectStickyViews(getChildAt(0))
        updatePinnedView()
    }

    private fun collectStickyViews(view: View) {
        if (view.tag == STICKY_TAG) {
            stickyViews.add(view)
        } else if (view is ViewGroup) {
            for (index in 0 until view.childCount) collectStickyViews(view.getChildAt(index))
        }
    }

    /** The view's top or left edge in this scroll view's content. */
    private fun View.offsetInContent(horizontal: Boolean): Int {
        var offset = if (horizontal) left else top
        var parent = parent
        while (parent is View && parent !== this@StickyScrollView) {
            offset += if (horizontal) parent.left else parent.top
            parent = parent.parent
        }
        return offset
    }

    private fun updatePinnedView() {
        val pinned = stickyViews.lastOrNull { it.offsetInContent(false) < scrollY }
        if (pinned !== pinnedView) {
            val wasPinned = pinnedView != null
            pinnedView = pinned
            if (pinned != null && !wasPinned) stickyItemStateListener?.onStick(pinned)
            if (pinned == null && wasPinned) stickyItemStateListener?.onDismiss()
            invalidate()
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        updatePinnedView()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val pinned = pinnedView ?: return
        canvas.save()
        canvas.translate(pinned.offsetInContent(true).toFloat(), scrollY.toFloat())
        pinned.draw(canvas)
        canvas.restore()
    }

    /** Stops any fling and moves to the given position. */
    fun resetScroll(x: Int, y: Int) {
        stopNestedScroll()
        scrollTo(x, y)
        updatePinnedView()
    }

    companion object {
        const val STICKY_TAG = "sticky"
    }
}
