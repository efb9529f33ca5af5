package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StickyScrollViewTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** A fixed-height view that counts its draws. */
    private class CountingView(context: Context, private val fixedHeight: Int) : View(context) {
        var draws = 0

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), fixedHeight)

        override fun onDraw(canvas: Canvas) {
            draws++
        }
    }

    private fun layOut(scrollView: StickyScrollView) {
        scrollView.measure(
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
        )
        scrollView.layout(0, 0, 400, 300)
    }

    private fun drawOnce(scrollView: StickyScrollView) =
        scrollView.draw(Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)))

    @Test
    fun stickyViewIsDrawnAgainAtTheTopOnceScrolledPast() {
        val header = CountingView(context, 50).apply { tag = StickyScrollView.STICKY_TAG }
        val scrollView = StickyScrollView(context).apply {
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(CountingView(context, 100))
                addView(header)
                addView(CountingView(context, 1000))
            }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        layOut(scrollView)

        // Above its place the header is drawn once, with the content.
        scrollView.scrollTo(0, 50)
        header.draws = 0
        drawOnce(scrollView)
        assertEquals(1, header.draws)

        // Scrolled past its top, it is also drawn pinned at the top.
        scrollView.resetScroll(0, 120)
        header.draws = 0
        drawOnce(scrollView)
        assertEquals(120, scrollView.scrollY)
        assertEquals(2, header.draws)
    }
}
