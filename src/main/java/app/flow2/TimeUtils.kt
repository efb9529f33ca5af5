/*
 * Stateless helpers for countdowns, rounding to whole minute units, parsing "hours separator
 * minutes" strings and two-digit padding, built on `TimeConstants` values and `java.time`.
 */
package app.flow2

import app.date.DateFormatType
import app.util4.toFormattedString
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

object TimeUtils {

    /**
     * `serverTime` is read in the given zone id, or in the device zone when the id is empty, then
     * compared with now. Past targets give 0, and an invalid zone id makes `ZoneId.of` throw,
     * which `runCatching` turns into null.
     */
    fun secondsUntil(serverTime: LocalDateTime, timeZone: String): Long? {
        return runCatching {
            val now = ZonedDateTime.now()
            val target = if (timeZone.isNotEmpty())
                serverTime.atZone(ZoneId.of(timeZone)).withZoneSameInstant(now.zone)
            else
                serverTime.atZone(now.zone)
            ChronoUnit.SECONDS.between(now, target).coerceAtLeast(0)
        }.getOrNull()
    }

    fun roundUpToMinute(timeInSeconds: Int): Int {
        // Raises to the next multiple of M = `MINUTE_IN_SECONDS`: 2M+5 becomes 3M, while an exact
        // multiple stays unchanged thanks to the outer modulo.
        return timeInSeconds + (TimeConstants.MINUTE_IN_SECONDS - timeInSeconds % TimeConstants.MINUTE_IN_SECONDS) %
                TimeConstants.MINUTE_IN_SECONDS
    }

    fun parseHoursMinutesToSeconds(timeString: String, separator: String): Int {
        val parts = timeString.split(separator)
        return if (parts.size >= 2) {
            val hours = parts[0].toIntOrNull()
            val minutes = parts[1].toIntOrNull()
            if (hours != null && minutes != null) {
                // The result is hours times `MINUTE_IN_SECONDS` plus minutes. Parts beyond the
                // second are ignored, and a non-numeric part or a missing separator gives 0.
                minutesToSeconds(hours) + minutes
            } else {
                0
            }
        } else {
            0
        }
    }

    fun parseHoursMinutesToHours(timeString: String, separator: String): Int {
        val parts = timeString.split(separator)
        return if (parts.size >= 2) {
            // Only the hours part is parsed and the minutes part is not checked, but a string
            // without the separator still returns 0.
            parts[0].toIntOrNull() ?: 0
        } else {
            0
        }
    }

    fun formatMinutesSeconds(timeInSeconds: Int): String {
        // Minutes are not capped, so values of an hour or more print as large minute counts.
        val minutes = timeInSeconds / TimeConstants.MINUTE_IN_SECONDS
        val seconds = timeInSeconds % TimeConstants.MINUTE_IN_SECONDS
        return "%02d:%02d".format(minutes, seconds)
    }

    fun padTwoDigits(time: Long): String {
        return String.format(Locale.getDefault(), "%02d", time)
    }

    fun currentTimestamp(): String {
        return Date().toFormattedString(DateFormatType.TIMESTAMP_PATTERN)
    }

    /**
     * The Long receivers are milliseconds. Days are not wrapped, while hours, minutes and seconds
     * are taken modulo the next larger unit, which suits a DD:HH:MM:SS countdown.
     */
    fun Long.formatDays(): String = padTwoDigits(this / TimeConstants.DAY_IN_MILIS)
    fun Long.formatHours(): String =
        padTwoDigits((this / TimeConstants.HOUR_IN_MILIS) % TimeConstants.HOURS_IN_DAY)

    fun Long.formatMinutes(): String =
        padTwoDigits((this / TimeConstants.MINUTE_IN_MILIS) % TimeConstants.MINUTES_IN_HOUR)

    fun Long.formatSeconds(): String =
        padTwoDigits((this / TimeConstants.SECOND_IN_MILIS) % TimeConstants.SECONDS_IN_MINUTE)

    fun toHoursDecimal(timeInMinutes: Int, shouldCeil: Boolean = false): Double {
        // With `shouldCeil`, the input is first raised to a multiple of `MINUTE_IN_SECONDS`, so
        // the quotient is a whole number.
        val roundedTimeInSeconds = if (shouldCeil) roundUpToMinute(timeInMinutes) else timeInMinutes
        return roundedTimeInSeconds.toDouble() / TimeConstants.MINUTE_IN_SECONDS
    }

    fun minutesToSeconds(timeInMinutes: Int): Int {
        return timeInMinutes * TimeConstants.MINUTE_IN_SECONDS
    }

    /**
     * With M = `MINUTE_IN_SECONDS`, 2M+5 gives 3 when `shouldCeil` is set and 2 otherwise, because
     * integer division truncates.
     */
    fun toMinutes(timeInSeconds: Int, shouldCeil: Boolean = false): Int {
        return if (shouldCeil) {
            roundUpToMinute(timeInSeconds) / TimeConstants.MINUTE_IN_SECONDS
        } else {
            timeInSeconds / TimeConstants.MINUTE_IN_SECONDS
        }
    }

}
