package app.ui.shape

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TooltipShapeTest {

    private val box = Size(100f, 50f)

    private fun outlineBounds(tip: TipPosition, direction: LayoutDirection): Rect {
        val shape = TooltipShape(tipPosition = tip, tipSize = Size(16f, 8f), cornerRadius = 4.dp)
        return (shape.createOutline(box, direction, Density(1f)) as Outline.Generic).path.getBounds()
    }

    @Test
    fun theTipStandsOutOfTheEdgeItIsPlacedOn() {
        assertTrue(outlineBounds(TipPosition.TOP, LayoutDirection.Ltr).top < 0f)
        assertTrue(outlineBounds(TipPosition.BOTTOM, LayoutDirection.Ltr).bottom > box.height)
        assertTrue(outlineBounds(TipPosition.LEFT, LayoutDirection.Ltr).left < 0f)
        assertTrue(outlineBounds(TipPosition.RIGHT, LayoutDirection.Ltr).right > box.width)
    }

    @Test
    fun sideTipsSwapEdgesInRightToLeftLayouts() {
        val left = outlineBounds(TipPosition.LEFT, LayoutDirection.Rtl)
        val right = outlineBounds(TipPosition.RIGHT, LayoutDirection.Rtl)

        assertTrue(left.right > box.width && left.left >= 0f)
        assertTrue(right.left < 0f && right.right <= box.width)
    }

    @Test
    fun topAndBottomTipsIgnoreTheLayoutDirection() {
        assertTrue(outlineBounds(TipPosition.TOP, LayoutDirection.Rtl).top < 0f)
        assertTrue(outlineBounds(TipPosition.BOTTOM, LayoutDirection.Rtl).bottom > box.height)
    }
}
