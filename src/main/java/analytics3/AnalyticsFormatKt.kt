/*
 * Formatting helpers for analytics values. They cover separator appends that act only on a
 * non-empty StringBuilder, title-casing, a section name taken from the current reservation flow
 * type, SSR labels and a nullable day count. The internal wrappers at the top forward to the
 * private or public implementations below, so callers get one name per helper.
 */
package analytics3

import app.model3.SsrType2
import app.reservation.SsrFlowManager
import java.time.LocalDate
import java.time.Period
import java.time.temporal.ChronoUnit
import java.util.Locale

internal fun StringBuilder.appendSeparated(value: String) = appendIfNotEmpty(value)

internal fun StringBuilder.appendSpaceSeparated() = appendSpaceIfNotEmpty()

internal fun formatSsrCount(ssrType: SsrType2, ssrCount: Int) = ssrLabel(ssrType, ssrCount)

internal fun daysBetween(departureDate: LocalDate?, returnDate: LocalDate?) = daysBetweenOrNull(departureDate, returnDate)

/**
 * Appends only when the builder already has content, so a separator never comes first: on an empty
 * builder appending "," does nothing, while "a" becomes "a,". Returns the same builder for
 * chaining.
 */
private fun StringBuilder.appendIfNotEmpty(value: String) = also { if (isNotEmpty()) append(value) }

private fun StringBuilder.appendSpaceIfNotEmpty() = appendIfNotEmpty(" ")

/**
 * Splits on the delimiter, lowercases each piece with the English locale, capitalizes its first
 * letter and joins the pieces with spaces, so "NEW_YORK" with "_" gives "New York". A null
 * receiver returns null.
 */
fun String?.toTitleCase(delimiter: String) = this
        ?.split(delimiter)
        ?.map { it.lowercase(Locale.ENGLISH).capitalize() }
        ?.joinToString(" ")

/**
 * Returns the analytics section name for the current flow type.
 */
fun currentPageName() = when (SsrFlowManager.getReservationInfo().flowType) {
    // Flow types missing from these branches, such as 7 or any negative value, fall to else and
    // give an empty section name.
    0, 1, 2, 8, 9, 10, 11, 12 -> "Booking Path"
    3, 4, 5 -> "Main Menu"
    6 -> "Checkin"
    else -> ""
}

fun ssrLabel(ssrType: SsrType2, ssrCount: Int): String {
    // Types other than these four return "" at once, with no count; SEAT with count 3 gives
    // "seat:3".
    val ssrTypeString = when (ssrType) {
        SsrType2.SEAT -> "seat"
        SsrType2.MEAL -> "meal"
        SsrType2.BAGGAGE -> "baggage"
        SsrType2.IFE -> "ife"
        else -> return ""
    }
    return "$ssrTypeString:$ssrCount"
}

internal fun daysBetweenOrNull(departureDate: LocalDate?, returnDate: LocalDate?): Int? {
    // The result is negative when returnDate is before departureDate, and null when either date is
    // missing.
    return if (departureDate != null && returnDate != null) {
        // Total days between the dates: 1 Jan to 3 Feb gives 33.
        ChronoUnit.DAYS.between(departureDate, returnDate).toInt()
    } else {
        null
    }
}
