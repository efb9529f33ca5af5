/*
 * Converts a GetNoFlightDatesResponse into lists of Date for departure and return. A list stays
 * null when the response's list is null.
 */
package flightsearch

import api.dto.GetNoFlightDatesResponse
import app.util4.DateFormatter
import java.util.Date

data class NoFlightDates(
        val departureNoFlightDateList: List<Date>?,
        val returnNoFlightDateList: List<Date>?) {

    /**
     * Each entry is parsed through DateFormatter.toDate, so an empty list stays empty.
     */
    constructor(model: GetNoFlightDatesResponse) : this(
            departureNoFlightDateList = model.departureNoFlightDateList?.map { DateFormatter.toDate(it) },
            returnNoFlightDateList = model.returnNoFlightDateList?.map { DateFormatter.toDate(it) }
    )

    override fun toString(): String =
            "PGSNoFlightDates(departureNoFlightDateList=$departureNoFlightDateList, returnNoFlightDateList=$returnNoFlightDateList)"
}
