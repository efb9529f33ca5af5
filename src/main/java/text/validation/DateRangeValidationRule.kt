/*
 * Checks that a DateWrapper falls in a window of years counted back from base dates or from now.
 * isValid uses required to decide how null and invalid dates are handled, then delegates to
 * isWithinDateRange, which builds two Calendar bounds for DateFormatter.isBetween.
 */
package text.validation

import app.date.DateUtils2
import app.date.DateWrapper
import app.util4.DateFormatter
import java.time.LocalDateTime
import java.util.Calendar

class DateRangeValidationRule(
    private val errorText: String,
    private val baseMinDate: LocalDateTime? = null,
    private val baseMaxDate: LocalDateTime? = null,
    private val minYear: Int,
    private val maxYear: Int,
    private val minYearBoundIncluded: Boolean = false,
    private val maxYearBoundIncluded: Boolean = false,
    private var required: Boolean = true
) : DateValidationRule {
    /**
     * Null passes only when not required. An invalid date passes when not required; when required,
     * it goes straight to the range check without a DateUtils2.isValid test.
     */
    override fun isValid(input: DateWrapper?): Boolean {
        return if (input == null) {
            !required
        } else {
            if (required) {
                isWithinDateRange(input)
            } else {
                if (DateUtils2.isValid(input)) {
                    isWithinDateRange(input)
                } else {
                    true
                }
            }
        }
    }

    override fun getErrorText() = errorText

    fun isWithinDateRange(date: DateWrapper): Boolean {
        val minTime = Calendar.getInstance()
        val maxTime = Calendar.getInstance()

        // With baseMinDate set, the start is baseMinDate minus maxYear years and the end is
        // baseMaxDate (or baseMinDate) minus minYear years; a baseMaxDate given alone is ignored.
        baseMinDate?.let { minOriginalTime ->
            val maxOriginalTime = baseMaxDate ?: minOriginalTime

            // Calendar months are zero-based, hence monthValue - 1; the time of day stays as
            // getInstance set it.
            minTime.set(
                minOriginalTime.year - maxYear,
                minOriginalTime.monthValue - 1,
                minOriginalTime.dayOfMonth
            )

            maxTime.set(
                maxOriginalTime.year - minYear,
                maxOriginalTime.monthValue - 1,
                maxOriginalTime.dayOfMonth
            )
        } ?: run {
            // Example: minYear 18, maxYear 65 and no base dates give the span from 65 years ago to
            // 18 years ago, at today's month, day and time.
            val currentYear = minTime.get(Calendar.YEAR)
            minTime.set(Calendar.YEAR, currentYear - maxYear)
            maxTime.set(Calendar.YEAR, currentYear - minYear)
        }

        // minTime (maxYear back) and maxTime (minYear back) bound the range; the earlier one is the
        // start, so negative years (a document's expiry, up to years ahead) give a range ahead of
        // now. Each bound keeps the inclusion flag of its year.
        if (minTime.after(maxTime)) {
            return DateFormatter.isBetween(date.toDate(), maxTime.time, minTime.time, minYearBoundIncluded, maxYearBoundIncluded)
        }
        return DateFormatter.isBetween(
            date.toDate(),
            minTime.time,
            maxTime.time,
            maxYearBoundIncluded,
            minYearBoundIncluded
        )
    }
}
