/*
 * Turns a cheapest-route DTO into a parcelable UI model and expands it into per-month cards or
 * bars for a calendar. The secondary constructor maps the DTO's ports, monthly fares and
 * cheapest-month strings. Both builders then walk the months that CalendarUtils returns, starting
 * from the first day of the current month, and look up each month in monthlyCheapestList by its
 * start date. writeToParcel and CREATOR share one field order, with each nullable field led by a
 * 0/1 presence flag, so the two must change together.
 */
package app.calendar3

import android.os.Parcel
import android.os.Parcelable
import api.dto.CheapestRoute
import app.date.DateFormatType
import app.flexiblesearch.calendar.MonthlyCardItem
import app.flow2.CalendarUtils
import app.util4.BooleanUtils
import app.util4.DateFormatter
import app.util4.DateFormatter.toDate
import app.util4.DateFormatter.toString
import flightsearch.bars.SearchFlightBarUIModel
import java.time.LocalDate
import java.util.Date
import java.util.Locale

data class CheapestRouteUIModel(
    val departure: FlightPortUIModel?,
    val arrival: FlightPortUIModel?,

    val monthlyCheapestList: List<MonthlyCheapestModel>?,

    val cheapestMonthList: List<LocalDate>?,

) : Parcelable {
    /**
     * Ports go through fromFlightPort, so a port with an empty code or name becomes null here
     * rather than a model with blank fields; a missing DTO leaves every field null.
     */
    constructor(cheapestRoute: CheapestRoute?) : this(
        FlightPortUIModel.fromFlightPort(cheapestRoute?.departure),
        FlightPortUIModel.fromFlightPort(cheapestRoute?.arrival),
        cheapestRoute?.monthlyCheapestList?.map { MonthlyCheapestModel(it) },
        // Month strings are completed to the first day of that month
        cheapestRoute?.cheapestMonthList?.map { LocalDate.parse("$it-01") },


    )

    fun routeLabel(): String {
        return "${departure?.cityName} - ${arrival?.cityName}"
    }

    /**
     * Builds one MonthlyCardItem per month from the current month on; a month without a matching
     * entry gets a null value and fare and stays selectable, since only an unavailability code
     * disables it.
     */
    fun buildCalendarDays(): List<MonthlyCardItem> {
        val monthsOfYear =
            CalendarUtils.monthsOfYear(CalendarUtils.firstDayOfMonth(DateFormatter.toCalendar(Date())))
        // Pairs each month with its position so the year label can be placed by index below.
        return monthsOfYear.mapIndexed { index, localDate -> localDate to index }
            .map { (date, index) ->
                val matched = monthlyCheapestList?.find { it.getMonthStartDate() == date }
                val fare = matched?.monthlyVellaLix
                val flightUnavailabilityCode = matched?.flightUnavailabilityCode

                MonthlyCardItem(
                    label = date.monthValue.toString(),
                    value = fare?.amount
                        ?.let { Math.rint(it.toDouble()) },
                    selectable = flightUnavailabilityCode == null,
                    isCheapest = BooleanUtils.isTrue(cheapestMonthList?.contains(date)),
                    date = date.toDate(),
                    dateLabel = date.toDate().toString(DateFormatType.SIMPLE_MONTH_NAME)
                        .uppercase(Locale.getDefault()),
                    fare = fare,
                    flightUnavailabilityCode = flightUnavailabilityCode,
                    yearVisible = date.monthValue == 1 && index != 0,
                    )
            }
    }

    /**
     * Same month walk and fare lookup as buildCalendarDays, but produces bar models without
     * cheapest or year flags, so changes to matching or rounding should be made in both.
     */
    fun buildCalendarItems(): List<SearchFlightBarUIModel> {
        val monthsOfYear =
            CalendarUtils.monthsOfYear(CalendarUtils.firstDayOfMonth(DateFormatter.toCalendar(Date())))

        return monthsOfYear.map { date ->
            val matched = monthlyCheapestList?.find { it.getMonthStartDate() == date }
            val fare = matched?.monthlyVellaLix
            val flightUnavailabilityCode = matched?.flightUnavailabilityCode

            SearchFlightBarUIModel(
                value = fare?.amount
                    ?.let { Math.rint(it.toDouble()) },
                label = date.monthValue.toString(),
                selectable = flightUnavailabilityCode == null,
                date = date.toDate(),
                dateLabel = date.toDate().toString(DateFormatType.SIMPLE_MONTH_NAME)
                    .uppercase(Locale.getDefault()),
                fare = fare,
                flightUnavailabilityCode = flightUnavailabilityCode
            )
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CheapestRouteUIModel> {
            // Reads fields in exactly the order writeToParcel writes them; a 0 flag yields null
            // without reading any more data for that field.
            override fun createFromParcel(parcel: Parcel): CheapestRouteUIModel {

                return CheapestRouteUIModel(
                    departure = if (parcel.readInt() == 0) null
                    else FlightPortUIModel.CREATOR.createFromParcel(parcel),
                    arrival = if (parcel.readInt() == 0) null
                    else FlightPortUIModel.CREATOR.createFromParcel(parcel),
                    monthlyCheapestList = if (parcel.readInt() == 0) null
                    else ArrayList<MonthlyCheapestModel>().apply {
                        val size = parcel.readInt()
                        repeat(size) {
                            // The non-null assertion throws if a stored element reads back as
                            // null.
                            add(parcel.readParcelable(MonthlyCheapestModel::class.java.classLoader)!!)
                        }
                    },

                    cheapestMonthList = if (parcel.readInt() == 0) null
                    else ArrayList<LocalDate>().apply {
                        val size = parcel.readInt()
                        repeat(size) {
                            // LocalDate is Serializable, so each month round-trips through
                            // readSerializable and this cast.
                            add(parcel.readSerializable() as LocalDate)
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<CheapestRouteUIModel?> = arrayOfNulls(size)
        }
    }

    /**
     * A null field writes only a 0; a present one writes 1 and then its data, and lists write
     * their size before the elements.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        if (departure == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            departure.writeToParcel(dest, flags)
        }

        if (arrival == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            arrival.writeToParcel(dest, flags)
        }

        if (monthlyCheapestList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(monthlyCheapestList.size)
            monthlyCheapestList.forEach { dest.writeParcelable(it, flags) }
        }

        if (cheapestMonthList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cheapestMonthList.size)
            cheapestMonthList.forEach { dest.writeSerializable(it) }
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
}
