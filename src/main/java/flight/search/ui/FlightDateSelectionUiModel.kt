/*
 * Holds the date-selection dialog's state as an immutable value that the presenter replaces
 * through copy, and writes it to an Android Parcel field by field. Dates go as Serializable,
 * booleans as 0/1 ints, the selection state by name, and each list as a count followed by its
 * items. The creator reads the same sequence back positionally, so the write order and the read
 * order must match exactly.
 */
package flight.search.ui

import app.dateselection.DateSelectionState
import android.os.Parcel
import android.os.Parcelable
import app.model3.VellaLixRequest
import app.model3.MonthlyCheapest
import java.util.Date

/**
 * The defaults describe a fresh round-trip search with no dates, departure focused, no disabled
 * dates and empty port codes.
 */
data class FlightDateSelectionUiModel(
    val departureDate: Date? = null,
    val returnDate: Date? = null,
    val departurePortCode: String = "",
    val returnPortCode: String = "",
    val isRoundTrip: Boolean = true,
    val calendarLowerBound: Date? = null,
    val calendarUpperBound: Date? = null,
    val dateSelectionState: DateSelectionState = DateSelectionState.DEPARTURE,
    val disabledDepartureDates: List<Date> = listOf(),
    val disabledReturnDates: List<Date> = listOf(),
    val monthlyVellaLixList: List<MonthlyCheapest> = listOf(),
    val vellaLixWithNoFlightDatesRequest: VellaLixRequest? = null,
    val isDepartureAndReturnPortSelected: Boolean = false,
    val forceOneWay: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightDateSelectionUiModel> =
            FlightDateSelectionUiModelCreator()
    }

    override fun describeContents(): Int = 0

    override fun toString() =
        "SearchFlightDateSelectionUIModel(" +
                "departureDate=$departureDate, " +
                "returnDate=$returnDate, " +
                "departurePortCode=$departurePortCode, " +
                "returnPortCode=$returnPortCode, " +
                "isRoundTrip=$isRoundTrip, " +
                "calendarLowerBound=$calendarLowerBound, " +
                "calendarUpperBound=$calendarUpperBound, " +
                "dateSelectionState=$dateSelectionState, " +
                "disabledDepartureDates=$disabledDepartureDates, " +
                "disabledReturnDates=$disabledReturnDates, " +
                "monthlyVellaLixList=$monthlyVellaLixList, " +
                "vellaLixWithNoFlightDatesRequest=$vellaLixWithNoFlightDatesRequest, " +
                "isDepartureAndReturnPortSelected=$isDepartureAndReturnPortSelected, " +
                "forceOneWay=$forceOneWay" +
                ")"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeSerializable accepts null, so unset dates come back as null.
        dest.writeSerializable(departureDate)
        dest.writeSerializable(returnDate)
        dest.writeString(departurePortCode)
        dest.writeString(returnPortCode)
        dest.writeInt(if (isRoundTrip) 1 else 0)
        dest.writeSerializable(calendarLowerBound)
        dest.writeSerializable(calendarUpperBound)
        // Stored by name. If the string matches no DateSelectionState constant, valueOf throws
        // IllegalArgumentException.
        dest.writeString(dateSelectionState.name)

        // Each list is prefixed by its size, which the creator uses as its loop bound.
        dest.writeInt(disabledDepartureDates.size)

        disabledDepartureDates.forEach {
            dest.writeSerializable(it)
        }

        dest.writeInt(disabledReturnDates.size)

        disabledReturnDates.forEach {
            dest.writeSerializable(it)
        }

        dest.writeInt(monthlyVellaLixList.size)

        monthlyVellaLixList.forEach {
            dest.writeParcelable(it, flags)
        }

        // writeParcelable writes a null marker for a null request, and readParcelable then returns
        // null.
        dest.writeParcelable(vellaLixWithNoFlightDatesRequest, flags)
        dest.writeInt(if (isDepartureAndReturnPortSelected) 1 else 0)
        dest.writeInt(if (forceOneWay) 1 else 0)
    }

    class FlightDateSelectionUiModelCreator :
        Parcelable.Creator<FlightDateSelectionUiModel> {

        /**
         * Constructor arguments are positional and mirror writeToParcel: two dates, two port
         * codes, the round-trip flag, two bounds, the state, three lists, the request and two
         * flags.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel) =
            FlightDateSelectionUiModel(
                source.readSerializable() as Date?,
                source.readSerializable() as Date?,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readSerializable() as Date?,
                source.readSerializable() as Date?,
                DateSelectionState.valueOf(source.readString()!!),
                arrayListOf<Date?>().also {
                    val size = source.readInt()

                    for (i in 0 until size) {
                        it.add(source.readSerializable() as Date?)
                    }
                } as List<Date>,
                arrayListOf<Date?>().also {
                    val size = source.readInt()

                    for (i in 0 until size) {
                        it.add(source.readSerializable() as Date?)
                    }
                } as List<Date>,
                arrayListOf<MonthlyCheapest?>().also {
                    val size = source.readInt()

                    for (i in 0 until size) {
                        it.add(
                            source.readParcelable<MonthlyCheapest>(
                                FlightDateSelectionUiModel::class.java.classLoader
                            )
                        )
                    }
                } as List<MonthlyCheapest>,
                source.readParcelable(FlightDateSelectionUiModel::class.java.classLoader),
                source.readInt() != 0,
                source.readInt() != 0
            )

        override fun newArray(size: Int) =
            arrayOfNulls<FlightDateSelectionUiModel>(size)
    }
}
