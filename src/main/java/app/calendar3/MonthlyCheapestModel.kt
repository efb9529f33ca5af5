/*
 * Turns a month's cheapest-fare data from the API into a parcelable model for the calendar and
 * fare-bar screens. The secondary constructor maps the API object, and the other methods derive
 * views from the stored fields. getPriceMap feeds per-date price labels, and getCheapestDays
 * builds one bar per calendar day of the month. The other helpers check dates against the month
 * and the cheapest-day list, or pick the next bookable day. Methods that use month expect a
 * year-month string, because they append "-01" and parse it as an ISO date.
 */
package app.calendar3

import android.os.Parcelable
import api.dto.MonthlyCheapest
import animation.withHyphenPlaceholder
import app.flow2.CalendarUtils
import app.model3.FareAmount
import app.date.DateFormatType
import app.util4.DateFormatter
import app.util4.isTrue
import flightsearch.bars.SearchFlightBarUIModel
import kotlinx.parcelize.Parcelize
import java.time.LocalDate
import java.util.Calendar
import java.util.Date

/**
 * The Parcelize plugin generates the parceling code from the primary-constructor properties, and
 * dailyCheapestList is the only mutable one.
 */
@Parcelize
data class MonthlyCheapestModel(
    var dailyCheapestList: List<DailyCheapestUIModel>?,
    val month: String,
    val flightUnavailabilityCode: String?,
    val monthlyVellaLix: FareAmount?,
    val cheapestDayList : List<LocalDate>?
) : Parcelable {

    // Daily entries without a date are skipped
    constructor(monthlyCheapest: MonthlyCheapest) : this(
        dailyCheapestList = monthlyCheapest.dailyCheapestList
            ?.filter { it.date != null }
            ?.map { DailyCheapestUIModel(it) },
        month = monthlyCheapest.month.orEmpty(),
        flightUnavailabilityCode = monthlyCheapest.flightUnavailabilityCode,
        monthlyVellaLix = monthlyCheapest.monthlyVellaLix?.let { FareAmount(it) },
        cheapestDayList = monthlyCheapest.cheapestDayList
    )

    // Returns a map from DailyCheapest Date -> Formatted Amount string
    fun getPriceMap(): Map<Date, String> = dailyCheapestList?.map {
        (DateFormatter.toDate(it.date) to
                it.dailyVellaLix?.formatAmount()
                    .withHyphenPlaceholder(DateFormatType.LONG).orEmpty()) }?.toMap() ?: emptyMap()

    fun getCheapestDays(): List<SearchFlightBarUIModel> {
        // The month is parsed to its first day, so an empty or malformed month string makes
        // LocalDate.parse throw a DateTimeParseException.
        val monthlyDays: List<LocalDate> =
            CalendarUtils.daysOfMonth(
                DateFormatter.toCalendar(
                    DateFormatter.toDate(
                        LocalDate.parse("${month}-01")
                    )
                )
            )

        // Each day runs a linear find over the daily list, and a day with no matching entry gets a
        // null fare and a null code.
        return monthlyDays.map { applicableDate ->
            val defaultDailyCheapest = dailyCheapestList?.find { dailyCheapest -> applicableDate == dailyCheapest.date }
            val fare = defaultDailyCheapest?.dailyVellaLix
            val flightUnavailabilityCode = defaultDailyCheapest?.flightUnavailabilityCode
            // Math.rint rounds half to even, so an amount of 12.5 gives 12.0 and 13.5 gives 14.0.
            // A day is selectable only when its unavailability code is null, which includes days
            // with no data.
            SearchFlightBarUIModel(
                value  = fare?.amount?.let { Math.rint(it.toDouble()) },
                label = "${applicableDate.dayOfMonth}",
                selectable = flightUnavailabilityCode == null,
                date = DateFormatter.toDate(applicableDate),
                dateLabel = DateFormatter.formatDateLabel(DateFormatter.toDate(applicableDate)),
                fare = fare,
                flightUnavailabilityCode = flightUnavailabilityCode
            )
        }
    }

    fun getCheapestDates(): List<Date> {
        return cheapestDayList?.map {
            DateFormatter.toDate(it)
        } ?: listOf()
    }
    fun getMonthStartDate(): LocalDate = LocalDate.parse("$month-01")

    /**
     * Keeps the entries strictly after startDate, or all of them when startDate is null, and sorts
     * them by date ascending. It returns the earliest entry without an unavailability code, or
     * null when the list is null or no such entry exists.
     */
    fun findFirstAvailableLaterThan(startDate: LocalDate?) = dailyCheapestList?.filter{
        startDate == null || it.date.isAfter(startDate)
    }?.sortedWith {
        o, t -> compareValues(o.date, t.date)
    }?.firstOrNull {
        it.flightUnavailabilityCode == null
    }

    /**
     * The Date is converted to a LocalDate before the lookup, so the check depends only on the
     * calendar day.
     */
    fun isCheapestDay(date: Date) : Boolean = cheapestDayList?.contains(
        DateFormatter.toLocalDate(date)
    ).isTrue()
    /**
     * The year is compared as well, so the same month in a different year returns false.
     */
    fun isMonthlyCheapest(date: Date) : Boolean {
        val monthStart = DateFormatter.toDate(getMonthStartDate())
        return DateFormatter.isSameMonth(monthStart,date)
                && DateFormatter.toCalendar(monthStart).get(Calendar.YEAR) == DateFormatter.toCalendar(date)
            .get(Calendar.YEAR)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MonthlyCheapestModel) return false

        if (dailyCheapestList != other.dailyCheapestList) return false
        if (month != other.month) return false
        if (flightUnavailabilityCode != other.flightUnavailabilityCode) return false
        if (monthlyVellaLix != other.monthlyVellaLix) return false
        return cheapestDayList == other.cheapestDayList
    }

    /**
     * Null properties contribute 0, and each step multiplies by 31 before adding, matching the
     * five fields compared in equals.
     */
    override fun hashCode(): Int {
        var result = dailyCheapestList?.hashCode() ?: 0
        result = 31 * result + month.hashCode()
        result = 31 * result + (flightUnavailabilityCode?.hashCode() ?: 0)
        result = 31 * result + (monthlyVellaLix?.hashCode() ?: 0)
        result = 31 * result + (cheapestDayList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "MonthlyCheapestUIModel(dailyCheapestList=$dailyCheapestList, month=$month, " +
                "flightUnavailabilityCode=$flightUnavailabilityCode, " +
                "monthlyVellaLix=$monthlyVellaLix, cheapestDayList=$cheapestDayList)"
}
