// Stands in for DotsIndicator's BaseDotsIndicator (com.tbuonomo: no version whose artifact and POM
// Maven can resolve), renamed a_2 by the original build: m = refreshDots; b_2 = its Pager with a =
// setCurrentItem, b = currentItem, c = isNotEmpty, d = removeOnPageChangeListener, e =
// addOnPageChangeListener. A dot is drawn per page, the current one filled.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

abstract class a_2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    interface b_2 {
        fun a(item: Int, smoothScroll: Boolean)
        fun b(): Int
        fun c(): Boolean
        val count: Int
        fun d()
        fun e(onPageChangeListenerHelper: OnPageChangeListenerHelper)
    }

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    private var pager: b_2? = null

    init {
        setWillNotDraw(false)
    }

    fun setPager(pager: b_2) {
        this.pager?.d()
        this.pager = pager
        m()
    }

    /** refreshDots: the dots follow the pager's count and current page. */
    fun m() {
        val pager = pager ?: return
        pager.d()
        pager.e(object : OnPageChangeListenerHelper() {
            override val pageCount: Int get() = pager.count

            override fun onPageChanged(position: Int) = invalidate()
        })
        invalidate()
    }

    fun attachTo(viewPager: ViewPager) {
        setPager(object : b_2 {
            private var listener: ViewPager.OnPageChangeListener? = null

            override fun a(item: Int, smoothScroll: Boolean) = viewPager.setCurrentItem(item, smoothScroll)
            override fun b(): Int = viewPager.currentItem
            override fun c(): Boolean = count > 0
            override val count: Int get() = viewPager.adapter?.count ?: 0
            override fun d() {
                listener?.let(viewPager::removeOnPageChangeListener)
            }

            override fun e(onPageChangeListenerHelper: OnPageChangeListenerHelper) {
                listener = object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) = onPageChangeListenerHelper.onPageChanged(position)
                }.also(viewPager::addOnPageChangeListener)
            }
        })
    }

    fun attachTo(viewPager2: ViewPager2) {
        setPager(object : b_2 {
            private var callback: ViewPager2.OnPageChangeCallback? = null

            override fun a(item: Int, smoothScroll: Boolean) = viewPager2.setCurrentItem(item, smoothScroll)
            override fun b(): Int = viewPager2.currentItem
            override fun c(): Boolean = count > 0
            override val count: Int get() = viewPager2.adapter?.itemCount ?: 0
            override fun d() {
                callback?.let(viewPager2::unregisterOnPageChangeCallback)
            }

            override fun e(onPageChangeListenerHelper: OnPageChangeListenerHelper) {
                callback = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) = onPageChangeListenerHelper.onPageChanged(position)
                }.also(viewPager2::registerOnPageChangeCallback)
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pager = pager ?: return
        val count = pager.count
        if (count == 0) return
        val radius = minOf(height / 2f, 4 * resources.displayMetrics.density)
        val step = radius * 4
        val start = (width - step * (count - 1)) / 2f
        for (i in 0 until count) {
            canvas.drawCircle(start + i * step, height / 2f, radius, if (i == pager.b()) selectedPaint else dotPaint)
        }
    }
}
