/*
 * Lays out one month as week rows padded with neighbouring-month days, tagging each day's position
 * relative to the month.
 */
package calendar

import java.time.LocalDate
import java.time.YearMonth
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.atStartOfMonth
import com.kizitonwose.calendar.core.nextMonth
import com.kizitonwose.calendar.core.previousMonth
import com.kizitonwose.calendar.core.yearMonth

internal data class MonthData(val month: YearMonth, val inDays: Int, val outDays: Int) {
    val totalDays: Int = month.lengthOfMonth() + inDays + outDays
    val startDate: LocalDate = month.atStartOfMonth().minusDays(inDays.toLong())
    /**
     * E.g. 30 days plus inDays 2 and outDays 3 gives offsets 0..34 in five rows of seven.
     */
    val dayOffsets: List<List<Int>> = (0..<totalDays).chunked(7)
    /**
     * Must stay above grid: grid's initializer calls dayAt, which reads these two fields.
     */
    private val inMonth = month.previousMonth
    private val outMonth = month.nextMonth
    val grid = CalendarMonth(month, dayOffsets.map { it.map(::dayAt) })

    private fun dayAt(dayOffset: Int): CalendarDay {
        val date = startDate.plusDays(dayOffset.toLong())
        return CalendarDay(
            date,
            when (date.yearMonth) {
                month -> DayPosition.MonthDate
                inMonth -> DayPosition.InDate
                // Padding reaching past the adjacent months throws, e.g. inDays larger than the
                // previous month's length.
                outMonth -> DayPosition.OutDate
                else -> throw IllegalArgumentException("Invalid date: $date in month: $month")
            },
        )
    }
}
