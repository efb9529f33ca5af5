/*
 * Parcelable snapshot of a flight status search: its date, departure and arrival ports, and the
 * resulting flight list. writeToParcel and the nested creator must write and read the fields in
 * the same order. The list is stored as a count followed by its items.
 */
package flightstatus3

import android.os.Parcel
import android.os.Parcelable
import app.model3.PgsFlightStatusInfo
import app.model3.PortLocation
import java.time.LocalDate

data class FlightStatusListUIModel(val flightDate: LocalDate?,
                                   val departureLocation: PortLocation?,
                                   val arrivalLocation: PortLocation?,
                                   val flightList: ArrayList<PgsFlightStatusInfo>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // LocalDate is not Parcelable, so it is written with Java serialization.
        parcel.writeSerializable(flightDate)
        parcel.writeParcelable(departureLocation, flags)
        parcel.writeParcelable(arrivalLocation, flags)
        // The count prefix tells the reader how many items follow. For example, three flights are
        // written as 3 and then three parcelables.
        parcel.writeInt(flightList.size)
        for (item in flightList) {
            parcel.writeParcelable(item, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightStatusListUIModel> = FlightStatusListParcelCreator()
    }

    class FlightStatusListParcelCreator : Parcelable.Creator<FlightStatusListUIModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FlightStatusListUIModel = FlightStatusListUIModel(
            flightDate = parcel.readSerializable() as LocalDate?,
            departureLocation = parcel.readParcelable(FlightStatusListUIModel::class.java.classLoader),
            arrivalLocation = parcel.readParcelable(FlightStatusListUIModel::class.java.classLoader),
            flightList = ArrayList<PgsFlightStatusInfo?>().apply {
                // readInt runs once when the range is built, so the count is read before any item.
                for (i in 0 until parcel.readInt()) {
                    add(parcel.readParcelable<PgsFlightStatusInfo>(FlightStatusListUIModel::class.java.classLoader))
                }
            } as ArrayList<PgsFlightStatusInfo>
        )

        override fun newArray(size: Int): Array<FlightStatusListUIModel?> = Array(size, {
            null
        })
    }
}
