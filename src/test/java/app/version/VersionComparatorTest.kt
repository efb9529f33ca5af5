package app.version

import org.junit.Assert.assertEquals
import org.junit.Test

class VersionComparatorTest {

    @Test
    fun partsCompareAsNumbersNotAsText() {
        assertEquals(1, VersionComparator.compare("2.18.0", "2.9.1"))
        assertEquals(-1, VersionComparator.compare("2.9.1", "2.18.0"))
    }

    @Test
    fun aMissingPartCountsAsZero() {
        assertEquals(0, VersionComparator.compare("2.18", "2.18.0"))
        assertEquals(-1, VersionComparator.compare("2.18", "2.18.1"))
    }

    @Test
    fun anUnknownVersionIsOlderThanAnyRelease() {
        assertEquals(-1, VersionComparator.compare(null, "1.0.0"))
    }
}
