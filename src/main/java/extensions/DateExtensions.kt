package extensions

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Date texts of the travel assistant, in the device's language.
 */
fun LocalDateTime.formatDateWithPattern(pattern: String): String =
    format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))

/** The day of the month, e.g. "5". */
fun LocalDateTime.formatDay(): String = formatDateWithPattern("d")

/** The month's full name, e.g. "March". */
fun LocalDateTime.formatMonth(): String = formatDateWithPattern("MMMM")

/** The time of day on the 24-hour clock, e.g. "09:05". */
fun LocalDateTime.formatClock(): String = formatDateWithPattern("HH:mm")

/** The UTC date and time moved to the device's time zone. */
fun LocalDateTime.toLocal(): LocalDateTime? =
    atOffset(ZoneOffset.UTC).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
