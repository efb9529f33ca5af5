/*
 * Null-tolerant checks on DateWrapper: a date is valid when no field holds the -1 sentinel, and
 * two dates match on equal day, month and year, with null on either side giving false. DateUtils2
 * only forwards to these.
 */
package app.date

fun DateWrapper?.isSameDate(
    dateWrapper: DateWrapper?,
): Boolean {
    return this != null && dateWrapper != null &&
            (day == dateWrapper.day &&
                    month == dateWrapper.month &&
                    year == dateWrapper.year)
}

fun DateWrapper?.isValid(): Boolean {
    return this != null && day != -1 && month != -1 && year != -1
}

/** The object form some callers use for the two checks above. */
object DateUtils2 {

    fun isValid(dateWrapper: DateWrapper?): Boolean = dateWrapper.isValid()

    fun isSameDate(first: DateWrapper?, second: DateWrapper?): Boolean = first.isSameDate(second)
}
