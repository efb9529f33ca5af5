package app.util4

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CollectionUtilsTest {

    @Test
    fun removeIfDropsEveryMatchInPlaceAndSaysWhetherItDid() {
        val items = mutableListOf(1, 2, 3, 4)
        assertTrue(CollectionUtils.removeIf(items) { it % 2 == 0 })
        assertEquals(listOf(1, 3), items)
        assertFalse(CollectionUtils.removeWhen(items) { it > 10 })
        assertFalse(CollectionUtils.removeWhere(null as MutableList<Int>?) { true })
    }

    @Test
    fun aMissingListCountsAsEmpty() {
        assertTrue(CollectionUtils.isNullOrEmpty(null))
        assertFalse(CollectionUtils.isNotEmpty(null))
        assertTrue(CollectionUtils.hasItems(listOf(1)))
    }
}
