package app.util4

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BooleanUtilsTest {

    @Test
    fun anUnsetFlagTakesTheDefaultTheNameSays() {
        val unset: Boolean? = null
        assertFalse(unset.isTrue())
        assertFalse(unset.orFalse())
        assertTrue(unset.orTrue())
        assertTrue(BooleanUtils.isNotFalse(unset))
        assertFalse(BooleanUtils.isSet(unset))
        assertTrue(BooleanUtils.orDefault(unset, true))
        assertNull(BooleanUtils.normalize(unset))
        assertEquals(false, BooleanUtils.normalize(false))
    }

    @Test
    fun anUnsetFlagCountsAsNotTrueInCombinations() {
        assertFalse(BooleanUtils.allTrue(true, null))
        assertTrue(BooleanUtils.allTrue(true, true))
        assertTrue(BooleanUtils.anyTrue(null, false, true))
        assertFalse(BooleanUtils.anyOf(null, false))
    }
}
