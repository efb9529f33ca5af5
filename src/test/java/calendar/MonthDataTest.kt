package calendar

import com.kizitonwose.calendar.core.DayPosition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.YearMonth

class MonthDataTest {

    @Test
    fun monthGridHasWholeWeeksWithTheNeighbourMonthsAroundIt() {
        // March 2025 starts on a Saturday: five days of February lead, six of April trail.
        val data = MonthData(YearMonth.of(2025, 3), inDays = 5, outDays = 6)
        val weeks = data.grid.weekDays

        assertEquals(42, data.totalDays)
        assertEquals(6, weeks.size)
        assertTrue(weeks.all { it.size == 7 })
        assertEquals(LocalDate.of(2025, 2, 24), weeks.first().first().date)
        assertEquals(DayPosition.InDate, weeks.first().first().position)
        assertEquals(DayPosition.MonthDate, weeks.first()[5].position)
        assertEquals(LocalDate.of(2025, 3, 1), weeks.first()[5].date)
        assertEquals(DayPosition.OutDate, weeks.last().last().position)
        assertEquals(31, weeks.flatten().count { it.position == DayPosition.MonthDate })
    }

    @Test(expected = IllegalArgumentException::class)
    fun daysBeyondTheNeighbourMonthsAreRejected() {
        // Forty leading days reach back into January, which no grid of March can hold.
        MonthData(YearMonth.of(2025, 3), inDays = 40, outDays = 0)
    }
}
