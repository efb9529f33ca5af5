package app.util4

import app.date.DateFormatType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Locale

class DateFormatterTest {

    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun displayDatesFollowTheAppLanguageWhileMiddlewareDatesStayFixed() {
        // Thai counts years in the Buddhist era, so the two kinds of format differ visibly.
        Locale.setDefault(Locale("th", "TH"))
        val day = DateFormatter.toDate(LocalDateTime.of(2024, 3, 5, 14, 30))

        assertEquals("2024-03-05", DateFormatter.format(day, DateFormatType.MW_TYPE))
        assertEquals("05.03.2567", DateFormatter.format(day))

        Locale.setDefault(Locale.ENGLISH)
        val dateTime = LocalDateTime.of(2024, 3, 5, 14, 30)
        assertEquals("05.03.2024", DateFormatter.format(dateTime))
        assertEquals("14:30", DateFormatter.formatTime(dateTime))
        assertEquals("05.03.2024 14:30", DateFormatter.formatDateTime(dateTime))
    }

    @Test
    fun parsingRejectsDaysThatDoNotExist() {
        assertNull(DateFormatter.toDate("2024-02-30"))
        assertEquals(LocalDate.of(2024, 2, 29), DateFormatter.toLocalDate(DateFormatter.toDate("2024-02-29")))
    }

    @Test
    fun rangeChecksCompareWholeDaysAndHonourTheInclusiveFlags() {
        val start = DateFormatter.toDate(LocalDateTime.of(2024, 3, 1, 23, 0))
        val end = DateFormatter.toDate(LocalDate.of(2024, 3, 10))
        val firstDayMorning = DateFormatter.toDate(LocalDateTime.of(2024, 3, 1, 8, 0))

        assertFalse(DateFormatter.isBetween(firstDayMorning, start, end))
        assertTrue(DateFormatter.isBetween(firstDayMorning, start, end, startInclusive = true))
        assertTrue(DateFormatter.isBetweenInclusive(end, start, end))
        assertTrue(DateFormatter.isBeforeOrEqual(start, firstDayMorning))
        assertTrue(DateFormatter.isSameDay(start, firstDayMorning))
    }

    @Test
    fun ageIsReachedOnTheBirthday() {
        val today = LocalDate.now()
        assertTrue(DateFormatter.isOlderThan(today.minusYears(18), 18))
        assertFalse(DateFormatter.isOlderThan(today.minusYears(18).plusDays(1), 18))
        assertFalse(DateFormatter.isOlderThan(null as LocalDate?, 18))
    }

    @Test
    fun dayIndexCountsFromToday() {
        assertEquals(3, DateFormatter.toIndex(LocalDate.now().plusDays(3)))
        assertEquals(-1, DateFormatter.toIndex(LocalDate.now().minusDays(1)))
    }
}
