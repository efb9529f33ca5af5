/*
 * Holds one calendar day of flight availability, either unfetched with defaults or built from a
 * DailyFlight response, and sorts by date. The state string goes from "notFetched" to
 * "fetchedNoFlight" or "fetchedHasFlight", and reset returns it to "notFetched". Instances are
 * parcelled field by field, so the creator must read in exactly the order writeToParcel writes.
 */
package availability2

import android.os.Parcel
import android.os.Parcelable
import api.dto.DailyFlight
import app.model3.FareAmount
import app.model3.PgsFlight
import availability3.AvailabilityFlightUIModel
import java.time.LocalDate
import java.time.LocalDateTime

data class AvailabilityDateUIModel(

    var date: LocalDate,
    var vellaLix: FareAmount? = null,
    var selected: Boolean = false,

    val flightList: ArrayList<AvailabilityFlightUIModel> = arrayListOf(),

    var nextDate: LocalDateTime? = null,
    var state: String = "notFetched"

) : Parcelable, Comparable<AvailabilityDateUIModel> {

    constructor(dailyFlight: DailyFlight) : this(
        date = dailyFlight.date,
        vellaLix = dailyFlight.vellaLix?.let {
            FareAmount(it)
        },
        selected = false,
        flightList = ArrayList<AvailabilityFlightUIModel>(dailyFlight.flightList.orEmpty().map {
            AvailabilityFlightUIModel(flight = PgsFlight(it))
        }),
        nextDate = dailyFlight.nextFlightDateTime,
        state = if (dailyFlight.flightList.isNullOrEmpty()) "fetchedNoFlight" else "fetchedHasFlight"
    )

    /**
     * Only the date is compared, so two models for the same day compare as 0 whatever their
     * flights.
     */
    override fun compareTo(other: AvailabilityDateUIModel): Int {
        return date.compareTo(other.date)
    }

    fun isFetched(): Boolean {
        return state == "fetchedNoFlight" || state == "fetchedHasFlight"
    }

    fun reset() {
        vellaLix = null
        selected = false
        // Clears the list in place, so anything holding this same flightList instance also sees it
        // empty.
        flightList.clear()
        nextDate = null
        state = "notFetched"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)
        dest.writeParcelable(vellaLix, flags)
        dest.writeInt(if (selected) 1 else 0)
        // The count goes first so createFromParcel knows how many flight records follow.
        dest.writeInt(flightList.size)
        flightList.map { it.writeToParcel(dest, flags) }
        dest.writeSerializable(nextDate)
        dest.writeString(state)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailabilityDateUIModel> = AvailabilityDateUIModelCreator()
    }

    class AvailabilityDateUIModelCreator : Parcelable.Creator<AvailabilityDateUIModel> {

        override fun createFromParcel(parcel: Parcel) = AvailabilityDateUIModel(
            parcel.readSerializable() as LocalDate,
            parcel.readParcelable(AvailabilityDateUIModel::class.java.classLoader),
            parcel.readInt() != 0,
            arrayListOf<AvailabilityFlightUIModel>().apply {
                // Reads exactly the written count; with 3, three flight records are consumed
                // before nextDate is read.
                repeat(parcel.readInt()) {
                    add(AvailabilityFlightUIModel.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readSerializable() as LocalDateTime?,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<out AvailabilityDateUIModel?> = arrayOfNulls(size)
    }
}
