package app.ar.measure

import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.math.Vector3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class BoundingBoxLineNodeTest {

    private val anchor = AnchorNode()

    @Test
    fun anEdgeOfTheMeasuredBoxSpansItsTwoCornersAndTakesNoTaps() {
        val edge = BoundingBoxLineNode(anchor, Vector3(0f, 0f, 0.3f), Vector3(0f, 0f, 0f))

        assertSame(anchor, edge.parent)
        assertEquals(0.15f, edge.localPosition.z, 1e-6f)
        // Thickness 0.05 across, the edge's length along z.
        assertEquals(0.05f, edge.localScale.x, 1e-6f)
        assertEquals(0.3f, edge.localScale.z, 1e-6f)
        assertNull(edge.collisionShape)
    }

    @Test
    fun movingACornerChangesTheLengthButNotThePositionAndHighlightDoublesTheThickness() {
        val edge = BoundingBoxLineNode(anchor, Vector3(0f, 0f, 0.3f), Vector3(0f, 0f, 0f))

        edge.startPoint = Vector3(0f, 0f, 0.5f)
        edge.refreshShape()
        assertEquals(0.5f, edge.localScale.z, 1e-6f)
        assertEquals(0.15f, edge.localPosition.z, 1e-6f)

        edge.applyHighlightShape()
        assertEquals(0.1f, edge.localScale.x, 1e-6f)
        assertEquals(0.5f, edge.localScale.z, 1e-6f)
    }

    @Test
    fun anEdgeIsSlantedOnlyWhenItsEndsDifferInHeightByMoreThanFiveCentimetres() {
        assertFalse(BoundingBoxLineNode(anchor, Vector3(0f, 0.04f, 0f), Vector3(0.3f, 0f, 0f)).isSlanted())
        assertTrue(BoundingBoxLineNode(anchor, Vector3(0f, 0.06f, 0f), Vector3(0.3f, 0f, 0f)).isSlanted())
    }

    @Test
    fun aCornerIsDrawnTwiceAsLargeWhileItIsDragged() {
        val corner = CornerPointNode(Vector3(0.1f, 0f, 0.2f), anchor)
        assertNull(corner.collisionShape)

        corner.applyActiveStyle()
        assertEquals(4f, corner.localScale.x, 1e-6f)
        corner.applyDefaultStyle()
        assertEquals(2f, corner.localScale.x, 1e-6f)
    }
}
