/*
 * Derives month-based dates from a reference Calendar, reading only its year, month and day fields
 * and doing all arithmetic on a fresh default-locale Calendar, so the caller's instance is not
 * changed. Results are pinned to midnight, and the list results are converted to LocalDate through
 * DateFormatter.
 */
package app.flow2

import app.util4.DateFormatter
import java.time.LocalDate
import java.util.Calendar
import java.util.Locale

object CalendarUtils {

    /** This object itself, for callers that go through CalendarUtils.instance. */

    @get:JvmName("instanceValue")

    val instance: CalendarUtils

        get() = this

  /**
   * Returns midnight on day 1 of the reference month; for example, any time on 17 March gives 1
   * March 00:00:00.000.
   */
  fun firstDayOfMonth(today: Calendar): Calendar {
    val calendar = Calendar.getInstance(Locale.getDefault())
    calendar.clear()
    calendar.set(today[Calendar.YEAR], today[Calendar.MONTH], 1, 0, 0)
    // Reading time makes the Calendar recompute from the fields just set before it is returned or
    // changed further.
    calendar.time
    return calendar
  }

  fun daysOfMonth(today: Calendar): List<LocalDate> {
    val calendar = Calendar.getInstance(Locale.getDefault())
    calendar.clear()
    calendar.set(today[Calendar.YEAR], today[Calendar.MONTH], 1, 0, 0)
    calendar.time
    val daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    // Steps back one day so that the first add in the loop lands on day 1; February of a leap year
    // yields 29 entries.
    calendar.add(Calendar.DAY_OF_MONTH, -1)
    return (1..daysOfMonth).map {
      calendar.add(Calendar.DAY_OF_MONTH, 1)
      DateFormatter.toLocalDate(calendar.time)
    }.toList()
  }

  fun firstDayOfNextMonth(today: Calendar): Calendar {
    return Calendar.getInstance(Locale.getDefault())
      .apply {
        clear()
        set(today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH], 0, 0)

        // Adding the month before setting day 1 handles roll-over: 31 January plus one month
        // clamps to the end of February, and day 1 then gives 1 February. December moves to
        // January of the next year.
        add(Calendar.MONTH, 1)
        set(Calendar.DAY_OF_MONTH, 1)

        time
      }
  }

  fun monthsOfYear(today: Calendar): List<LocalDate> {
    val calendar = Calendar.getInstance(Locale.getDefault())
    calendar.clear()
    calendar.set(today[Calendar.YEAR], today[Calendar.MONTH], 1, 0, 0)
    calendar.time
    // Starts one month back, so the twelve entries run from the reference month up to the month
    // before it in the next year; for example, March gives March through the following February.
    calendar.add(Calendar.MONTH, -1)
    return (1..12).map {
      calendar.add(Calendar.MONTH, 1)
      DateFormatter.toLocalDate(calendar.time)
    }.toList()
  }
}
