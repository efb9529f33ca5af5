package com.lorberix.mea.android.ui.views

import android.view.View
import android.view.ViewGroup
import android.view.animation.Transformation
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MTSExpandableViewTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /** An expandable view, collapsed, whose content has the given layout height. */
    private fun expandable(height: Int): Pair<MTSExpandableView, View> {
        val view = MTSExpandableView(context, null)
        val content = View(context)
        view.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        view.expandableView = content
        view.bindExpandableView()
        return view to content
    }

    /** Runs the content's running animation up to the given share of its duration. */
    private fun runAnimation(content: View, share: Float) {
        val animation = content.animation
        animation.getTransformation(0L, Transformation())
        animation.getTransformation((animation.duration * share).toLong(), Transformation())
    }

    @Test
    fun expandingGrowsTheContentToItsHeightAndCollapsingHidesIt() {
        val (view, content) = expandable(120)
        assertEquals(View.GONE, content.visibility)

        view.expand()
        assertTrue(view.isExpanded)
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(0, content.layoutParams.height)
        runAnimation(content, 1f)
        assertEquals(120, content.layoutParams.height)

        view.measure(
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.collapse()
        assertFalse(view.isExpanded)
        runAnimation(content, 0.5f)
        assertTrue(content.layoutParams.height in 1 until 120)
        runAnimation(content, 1f)
        assertEquals(View.GONE, content.visibility)
        // The layout height is given back, so the content can be expanded again.
        assertEquals(120, content.layoutParams.height)
    }

    @Test
    fun wrappedContentIsMeasuredForTheAnimationAndKeepsWrappingWhenExpanded() {
        val (view, content) = expandable(ViewGroup.LayoutParams.WRAP_CONTENT)
        content.minimumHeight = 80
        view.layout(0, 0, 300, 0)

        view.expand()
        runAnimation(content, 0.5f)
        assertTrue(content.layoutParams.height in 1 until 80)
        runAnimation(content, 1f)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, content.layoutParams.height)
    }
}
