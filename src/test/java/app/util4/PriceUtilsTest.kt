package app.util4

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PriceUtilsTest {

    @Test
    fun roundingKeepsAtMostTheMaximumDecimalsHalfUp() {
        assertEquals(1.235, PriceUtils.roundDecimals(1.23456, 1, 3), 0.0)
        assertEquals(2.0, PriceUtils.roundDecimals(2.0, 1, 3), 0.0)
        assertTrue(PriceUtils.isInteger(PriceUtils.roundDecimals(1.9996, 1, 3)))
        assertEquals(13.0, PriceUtils.roundDouble(12.5)!!, 0.0)
        assertNull(PriceUtils.roundDouble(null))
    }

    @Test
    fun textsUseFixedSeparatorsAndMissingAmountsReadAsZero() {
        assertEquals("12.50", PriceUtils.format(12.5))
        assertEquals("0.00", PriceUtils.format(null))
        assertEquals("12,345", PriceUtils.formatPoints(12345.4))
        assertTrue(PriceUtils.isNullOrZero(null))
        assertFalse(PriceUtils.isZero(0.01))
    }
}
