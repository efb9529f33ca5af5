package app.util4

import app.date.DateFormatType
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Extension forms of DateFormatter, for call chains on nullable dates.
 */
fun LocalDate.toDate(): Date = DateFormatter.toDate(this)

fun LocalDateTime.toDate(): Date = DateFormatter.toDate(this)

/** Parses the text in the given format; null when it does not match. */
fun String.toDate(type: DateFormatType = DateFormatType.MW_TYPE): Date? = DateFormatter.toDate(this, type)

fun Date.toLocalDate(): LocalDate = DateFormatter.toLocalDate(this)

fun Date.toLocalDateTime(): LocalDateTime = LocalDateTime.ofInstant(toInstant(), ZoneId.systemDefault())

fun Date.toCalendar(): Calendar = DateFormatter.toCalendar(this)

fun Date.format(type: DateFormatType = DateFormatType.DEFAULT): String = DateFormatter.format(this, type)

fun LocalDate.format(type: DateFormatType = DateFormatType.DEFAULT): String = DateFormatter.format(this, type)

fun LocalDateTime.format(type: DateFormatType = DateFormatType.DEFAULT): String = DateFormatter.format(this, type)

fun Date.formatDate(type: DateFormatType = DateFormatType.DEFAULT): String = DateFormatter.format(this, type)

fun LocalDate.formatDate(type: DateFormatType = DateFormatType.DEFAULT): String = DateFormatter.format(this, type)

fun LocalDateTime.formatDate(type: DateFormatType = DateFormatType.DEFAULT): String = DateFormatter.format(this, type)

fun Date.toFormattedString(type: DateFormatType = DateFormatType.DEFAULT): String = DateFormatter.format(this, type)

fun LocalDate.toFormattedString(type: DateFormatType = DateFormatType.DEFAULT): String = DateFormatter.format(this, type)

fun LocalDateTime.toFormattedDate(type: DateFormatType = DateFormatType.DEFAULT): String = DateFormatter.format(this, type)

fun LocalDate.toFormattedDate(type: DateFormatType = DateFormatType.DEFAULT): String = DateFormatter.format(this, type)

fun LocalDateTime.formatTime(): String = DateFormatter.formatTime(this)

/** The date moved by amount units of the Calendar field. */
fun Date.add(field: Int, amount: Int): Date = DateFormatter.add(this, field, amount)

fun Date.isSameDay(other: Date): Boolean = DateFormatter.isSameDay(this, other)

fun Date.isBetween(start: Date, end: Date, startInclusive: Boolean = false, endInclusive: Boolean = false): Boolean =
    DateFormatter.isBetween(this, start, end, startInclusive, endInclusive)

fun LocalDateTime.formatDateTime(): String = DateFormatter.formatDateTime(this)

fun LocalDateTime.toFormattedDateTime(): String = DateFormatter.formatDateTime(this)

/** The middleware's form of the day, e.g. "2024-03-05". */
fun LocalDate.toDateString(): String = DateFormatter.format(this, DateFormatType.MW_TYPE)

/** The day as shown to the user, e.g. "05.03.2024". */
fun LocalDate.toDisplayDateString(): String = DateFormatter.format(this, DateFormatType.DEFAULT)

fun LocalDate.toFirstOfMonth(): LocalDate = withDayOfMonth(1)

/** True for a month before the current one by the system clock; the day is not compared. */
fun LocalDate.isBeforeCurrentMonth(): Boolean = YearMonth.from(this).isBefore(YearMonth.now())

/** True when the date falls in the current month of the current year. */
val LocalDate.isCurrentMonth: Boolean
    get() = YearMonth.from(this) == YearMonth.now()

/** Compared by calendar day, as DateFormatter.isBeforeOrEqual is. */
fun Date.isOnOrAfter(other: Date): Boolean = !toLocalDate().isBefore(other.toLocalDate())

/** The same day at 00:00:00.000. */
fun Date.startOfDay(): Date = Calendar.getInstance().apply {
    time = this@startOfDay
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.time

/** Rounds a drawing coordinate to the nearest whole pixel, so edges are drawn sharp. */
fun Float.snap(): Float = roundToInt().toFloat()

/** Rounds a pixel size up to the next whole pixel, so a rounded corner is never cut short. */
fun Float.ceilPx(): Float = ceil(this)
