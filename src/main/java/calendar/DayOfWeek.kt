package calendar

import java.time.DayOfWeek

/** Number of days from this day forward to [other], in the range 0..6. */
fun DayOfWeek.daysUntil(other: DayOfWeek): Int = (other.value - this.value + 7) % 7
