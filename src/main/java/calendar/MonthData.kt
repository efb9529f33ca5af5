package calendar

import java.time.LocalDate
import java.time.YearMonth
import model.CalendarDate
import model.CalendarDay
import model.CalendarMonth
import model.firstDayOfWeek
import model.nextMonth
import model.prevMonth
import model.yearMonth

internal data class MonthData(val month: YearMonth, val inDays: Int, val outDays: Int) {
    val totalDays: Int = month.lengthOfMonth() + inDays + outDays
    val startDate: LocalDate = month.firstDayOfWeek().minusDays(inDays.toLong())
    /**
     * Offsets form rows of seven: a 30-day month with 2 in-days and 3 out-days gives 35 offsets in
     * 5 rows.
     */
    val dayOffsets: List<List<Int>> = (0..<totalDays).chunked(7)
    /**
     * Declared before grid because initializers run in order, and dayAt reads these.
     */
    private val inMonth = month.prevMonth()
    private val outMonth = month.nextMonth()
    val grid = CalendarMonth(month, dayOffsets.map { it.map(::dayAt) })

    private fun dayAt(dayOffset: Int): CalendarDay {
        val date = startDate.plusDays(dayOffset.toLong())
        return CalendarDay(
            date,
            when (date.yearMonth) {
                month -> CalendarDate.MonthDate
                inMonth -> CalendarDate.InDate
                outMonth -> CalendarDate.OutDate
                else -> throw IllegalArgumentException("Invalid date: $date in month: $month")
            },
        )
    }
}
