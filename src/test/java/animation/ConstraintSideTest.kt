package animation

import org.junit.Assert.assertEquals
import org.junit.Test

class ConstraintSideTest {

    @Test
    fun edgeFactorCountsQuarterTurnsClockwise() {
        assertEquals(0f, ConstraintSide.edgeFactor(ConstraintSide.LEFT, ConstraintSide.LEFT))
        assertEquals(1f, ConstraintSide.edgeFactor(ConstraintSide.LEFT, ConstraintSide.TOP))
        assertEquals(3f, ConstraintSide.edgeFactor(ConstraintSide.LEFT, ConstraintSide.BOTTOM))
        assertEquals(1f, ConstraintSide.edgeFactor(ConstraintSide.BOTTOM, ConstraintSide.LEFT))
    }

    @Test(expected = IllegalArgumentException::class)
    fun allIsNoSideToTurnTo() {
        ConstraintSide.edgeFactor(ConstraintSide.LEFT, ConstraintSide.ALL)
    }
}
