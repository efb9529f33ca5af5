package app.util4

import app.date.DateFormatType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Formats, parses and compares the dates the app shows and sends. Texts are written in the
 * default locale (the app's chosen language, which LocalizationHelper sets as default); the
 * middleware and analytics formats are written in Locale.US so their digits and names never change.
 * Day comparisons ignore the time of day.
 */
object DateFormatter {

    private fun localeFor(dateFormatType: DateFormatType): Locale = when (dateFormatType) {
        DateFormatType.MW_TYPE, DateFormatType.MW_MONTH_YEAR_FLEXIBLE, DateFormatType.ANALYTICS,
        DateFormatType.APPCONNECT, DateFormatType.GSON, DateFormatType.DEFAULT_DATETIME_PATTERN,
        DateFormatType.TIMESTAMP_PATTERN -> Locale.US
        else -> Locale.getDefault()
    }

    private fun zone(): ZoneId = ZoneId.systemDefault()

    // Formatting

    fun format(date: Date, dateFormatType: DateFormatType = DateFormatType.DEFAULT): String =
        SimpleDateFormat(dateFormatType.pattern, localeFor(dateFormatType)).format(date)

    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    fun format(date: LocalDate, dateFormatType: DateFormatType = DateFormatType.DEFAULT): String =
        date.format(DateTimeFormatter.ofPattern(dateFormatType.pattern, localeFor(dateFormatType)))

    fun format(date: LocalDate, pattern: String): String = date.format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))

    fun format(dateTime: LocalDateTime, dateFormatType: DateFormatType = DateFormatType.DEFAULT): String =
        dateTime.format(DateTimeFormatter.ofPattern(dateFormatType.pattern, localeFor(dateFormatType)))

    fun format(dateTime: LocalDateTime, pattern: String): String =
        dateTime.format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))

    fun formatDate(date: Date, dateFormatType: DateFormatType = DateFormatType.DEFAULT): String = format(date, dateFormatType)

    fun formatDate(date: LocalDate, dateFormatType: DateFormatType = DateFormatType.DEFAULT): String = format(date, dateFormatType)

    fun formatDate(dateTime: LocalDateTime, dateFormatType: DateFormatType = DateFormatType.DEFAULT): String = format(dateTime, dateFormatType)

    fun formatLocalDate(date: LocalDate?, dateFormatType: DateFormatType = DateFormatType.DEFAULT): String = date?.let { format(it, dateFormatType) }.orEmpty()

    /** In the given language rather than the app's, e.g. Turkish month names for analytics. */
    fun formatLocalized(date: Date, dateFormatType: DateFormatType, locale: Locale = Locale.getDefault()): String =
        SimpleDateFormat(dateFormatType.pattern, locale).format(date)

    fun formatLocalized(date: LocalDate, dateFormatType: DateFormatType, locale: Locale = Locale.getDefault()): String =
        date.format(DateTimeFormatter.ofPattern(dateFormatType.pattern, locale))

    fun formatLocalized(dateTime: LocalDateTime, dateFormatType: DateFormatType, locale: Locale = Locale.getDefault()): String =
        dateTime.format(DateTimeFormatter.ofPattern(dateFormatType.pattern, locale))

    fun formatTime(date: Date): String = format(date, DateFormatType.TIME)

    fun formatTime(dateTime: LocalDateTime): String = format(dateTime, DateFormatType.TIME)

    /** Date and time of day, e.g. "05.03.2024 14:30". */
    fun formatDateTime(date: Date): String = format(date, "${DateFormatType.DEFAULT.pattern} ${DateFormatType.TIME.pattern}")

    fun formatDateTime(dateTime: LocalDateTime): String =
        format(dateTime, "${DateFormatType.DEFAULT.pattern} ${DateFormatType.TIME.pattern}")

    fun formatForAnalytics(date: Date): String = format(date, DateFormatType.ANALYTICS)

    fun formatForAnalytics(date: LocalDate): String = format(date, DateFormatType.ANALYTICS)

    fun formatForAnalytics(dateTime: LocalDateTime): String = format(dateTime, DateFormatType.ANALYTICS)

    fun formatValidationDate(date: Date): String = format(date, DateFormatType.SIMPLE_WITH_DOT)

    fun formatValidationDate(date: LocalDate): String = format(date, DateFormatType.SIMPLE_WITH_DOT)

    fun formatValidationDate(dateTime: LocalDateTime): String = format(dateTime, DateFormatType.SIMPLE_WITH_DOT)

    /** Full month name, e.g. "March". */
    fun formatMonthName(date: Date): String = format(date, "MMMM")

    fun formatMonthName(date: LocalDate): String = format(date, "MMMM")

    fun formatMonthName(date: LocalDateTime): String = format(date, "MMMM")

    /** Full day name, e.g. "Monday". */
    fun formatDayName(date: Date): String = format(date, "EEEE")

    fun formatDayName(date: LocalDate): String = format(date, "EEEE")

    fun formatDayName(date: LocalDateTime): String = format(date, "EEEE")

    /** The middleware's month key, e.g. "2024-03". */
    fun formatYearMonth(yearMonth: YearMonth): String =
        yearMonth.atDay(1).format(DateTimeFormatter.ofPattern(DateFormatType.MW_MONTH_YEAR_FLEXIBLE.pattern, Locale.US))

    /** Day of month and short month name, e.g. "05 Mar". */
    fun formatDateLabel(date: Date): String = format(date, DateFormatType.SIMPLE_MONTH_NAME)

    fun Date.toString(dateFormatType: DateFormatType): String = format(this, dateFormatType)

    // Conversion

    fun toDate(date: LocalDate): Date = Date.from(date.atStartOfDay(zone()).toInstant())

    fun toDate(dateTime: LocalDateTime): Date = Date.from(dateTime.atZone(zone()).toInstant())

    @JvmName("localDateToDate")
    fun LocalDate.toDate(): Date = toDate(this)

    /** Parses a text in the given format; null when it does not match. */
    fun toDate(text: String, dateFormatType: DateFormatType = DateFormatType.MW_TYPE): Date? =
        try {
            SimpleDateFormat(dateFormatType.pattern, localeFor(dateFormatType)).apply { isLenient = false }.parse(text)
        } catch (e: ParseException) {
            null
        }

    fun toLocalDate(date: Date): LocalDate = date.toInstant().atZone(zone()).toLocalDate()

    @JvmName("toLocalDateOrNull")
    fun toLocalDate(date: Date?): LocalDate? = date?.let { toLocalDate(it) }

    fun toLocalDate(dateTime: LocalDateTime): LocalDate = dateTime.toLocalDate()

    fun toCalendar(date: Date): Calendar = Calendar.getInstance().apply { time = date }

    fun toCalendar(date: LocalDate): Calendar = toCalendar(toDate(date))

    fun toCalendar(dateTime: LocalDateTime): Calendar = toCalendar(toDate(dateTime))

    /** The day alone, without its time of day. */
    fun normalize(date: LocalDate): LocalDate = date

    fun normalize(date: Date): Date = toDate(toLocalDate(date))

    fun toDisplayDate(date: LocalDate): LocalDate = date

    /** Days from today to the date, e.g. tomorrow gives 1. */
    fun toIndex(date: LocalDate): Int = ChronoUnit.DAYS.between(LocalDate.now(), date).toInt()

    fun toIndex(date: Date): Int = toIndex(toLocalDate(date))

    // Arithmetic

    fun add(date: Date, field: Int, amount: Int): Date = toCalendar(date).apply { add(field, amount) }.time

    fun addToDate(date: Date, field: Int, amount: Int): Date = add(date, field, amount)

    fun previousDay(date: LocalDate): LocalDate = date.minusDays(1)

    fun nextDay(date: LocalDate): LocalDate = date.plusDays(1)

    fun previousDay(date: Date): Date = add(date, Calendar.DAY_OF_YEAR, -1)

    fun nextDay(date: Date): Date = add(date, Calendar.DAY_OF_YEAR, 1)

    // Comparison (by day)

    fun isSameDay(first: Date, second: Date): Boolean = toLocalDate(first) == toLocalDate(second)

    fun isSameDay(first: LocalDate, second: LocalDate): Boolean = first == second

    fun isSameDay(first: LocalDate, second: Date): Boolean = first == toLocalDate(second)

    fun isSameDay(first: Date, second: LocalDate): Boolean = toLocalDate(first) == second

    fun datesMatch(first: Date?, second: Date?): Boolean =
        first != null && second != null && isSameDay(first, second)

    fun datesMatch(first: LocalDate?, second: Date?): Boolean =
        first != null && second != null && first == toLocalDate(second)

    fun isSameMonth(first: Date, second: Date): Boolean {
        val a = toLocalDate(first)
        val b = toLocalDate(second)
        return a.year == b.year && a.month == b.month
    }

    fun isBeforeOrEqual(date: Date, other: Date): Boolean = !toLocalDate(date).isAfter(toLocalDate(other))

    fun isBeforeOrEqual(date: LocalDate, other: LocalDate): Boolean = !date.isAfter(other)

    fun isBeforeOrEqual(date: LocalDate, other: Date): Boolean = !date.isAfter(toLocalDate(other))

    fun isBeforeOrEqual(date: Date, other: LocalDate): Boolean = !toLocalDate(date).isAfter(other)

    /** Between the two days; each bound counts only when its flag says so. */
    fun isBetween(date: Date, start: Date, end: Date, startInclusive: Boolean = false, endInclusive: Boolean = false): Boolean {
        val day = toLocalDate(date)
        val from = toLocalDate(start)
        val to = toLocalDate(end)
        return (day.isAfter(from) || (startInclusive && day == from)) && (day.isBefore(to) || (endInclusive && day == to))
    }

    fun isBetween(date: LocalDate, start: LocalDate, end: LocalDate): Boolean = date.isAfter(start) && date.isBefore(end)

    /** Between the two days, both included. */
    fun isBetweenInclusive(date: Date, start: Date, end: Date): Boolean {
        val day = toLocalDate(date)
        return !day.isBefore(toLocalDate(start)) && !day.isAfter(toLocalDate(end))
    }

    fun isBetweenInclusive(date: LocalDate, start: LocalDate, end: LocalDate): Boolean = !date.isBefore(start) && !date.isAfter(end)

    /**
     * Compares calendar days; each bound counts as inside only when its flag is set.
     */
    fun isBetweenInclusive(date: Date, start: Date, end: Date, includeStart: Boolean, includeEnd: Boolean): Boolean {
        val day = toLocalDate(date)
        val first = toLocalDate(start)
        val last = toLocalDate(end)
        val afterStart = if (includeStart) !day.isBefore(first) else day.isAfter(first)
        val beforeEnd = if (includeEnd) !day.isAfter(last) else day.isBefore(last)
        return afterStart && beforeEnd
    }

    fun isDateInRange(selectedDate: LocalDate, minimumDate: LocalDate?, maximumDate: LocalDate?): Boolean =
        (minimumDate == null || !selectedDate.isBefore(minimumDate)) && (maximumDate == null || !selectedDate.isAfter(maximumDate))

    /** Whether someone born on the date has turned the given age today. */
    fun isOlderThan(birthDate: LocalDate?, years: Int): Boolean =
        birthDate != null && !birthDate.plusYears(years.toLong()).isAfter(LocalDate.now())

    fun isOlderThan(birthDate: Date?, years: Int): Boolean = isOlderThan(toLocalDate(birthDate), years)
}
