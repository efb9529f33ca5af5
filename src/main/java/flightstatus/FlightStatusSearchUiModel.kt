/*
 * Holds the flight status search form's input, a route or a flight number with a date, and writes
 * it to an Android Parcel by hand. writeToParcel writes the search type name, the flight number
 * and the date, then each port behind a 0/1 presence marker. SearchUiModelCreator reads the values
 * back in exactly that order.
 */
package flightstatus

import android.os.Parcel
import android.os.Parcelable
import app.port.model.PortContentUIModel
import java.util.Date

data class FlightStatusSearchUiModel(
    var searchType: FlightStatusSearchType = FlightStatusSearchType.ROUTE,
    var flightNo: String? = "",
    var flightDate: Date? = null,
    var departure: PortContentUIModel? = null,
    var arrival: PortContentUIModel? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightStatusSearchUiModel?> = SearchUiModelCreator()
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PGSFlightStatusSearchUIModel(searchType=$searchType, flightNo=$flightNo, flightDate=$flightDate" +
            ", departure=$departure, arrival=$arrival)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(searchType.name)
        dest.writeString(flightNo)
        dest.writeSerializable(flightDate)
        // The 0/1 marker tells the reader whether a port follows, since a null port writes nothing
        // else.
        if (departure == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            departure!!.writeToParcel(dest, flags)
        }
        if (arrival == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            arrival!!.writeToParcel(dest, flags)
        }
    }

    class SearchUiModelCreator : Parcelable.Creator<FlightStatusSearchUiModel?> {
        override fun createFromParcel(parcel: Parcel): FlightStatusSearchUiModel {
            // valueOf throws if the stored name matches no FlightStatusSearchType, and the !!
            // throws if the string read back is null.
            return FlightStatusSearchUiModel(
                FlightStatusSearchType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() != 0) {
                    PortContentUIModel.CREATOR.createFromParcel(
                        parcel
                    )
                } else null,
                if (parcel.readInt() != 0) {
                    PortContentUIModel.CREATOR.createFromParcel(
                        parcel
                    )
                } else null,
            )
        }

        override fun newArray(size: Int): Array<FlightStatusSearchUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
