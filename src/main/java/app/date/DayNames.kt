/*
 * Maps a 1-based weekday to a two-letter abbreviation, using the English list only when the
 * default locale equals Locale.ENGLISH.
 */
package app.date

import java.util.Locale

object DayNames {
    private val portugueseDays = listOf("PA", "PT", "SA", "ÇR", "PR", "CM", "CT")
    private val englishDays = listOf("SU", "MO", "TU", "WE", "TH", "FR", "SA")

    fun getAbbreviation(day: Int) =
        if (Locale.getDefault() == Locale.ENGLISH) englishDays[day - 1]
        else portugueseDays[day - 1]
}
