/*
 * Maps a FlightPort DTO to a parcelable airport model with city, port code and port name, written
 * and read as three strings in that order.
 */
package app.calendar3

import android.os.Parcel
import android.os.Parcelable
import api.dto.FlightPort

data class FlightPortUIModel(
    val cityName: String,
    val portCode: String?,
    val portName: String?
) : Parcelable {
    constructor(flightPort: FlightPort?) : this(
        flightPort?.cityName.toString(),
        flightPort?.portCode,
        flightPort?.portName
    )


    companion object FlightPortMapper {
        fun fromFlightPort(flightPort: FlightPort?): FlightPortUIModel? {

            // Only code and name are checked; a port that has both but no city is still built.
            if (flightPort?.portCode.isNullOrEmpty() || flightPort?.portName.isNullOrEmpty()) {
                return null
            }
            return FlightPortUIModel(flightPort)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<FlightPortUIModel> {
            override fun createFromParcel(parcel: Parcel): FlightPortUIModel {
                return FlightPortUIModel(
                    cityName = parcel.readString()!!,
                    portCode = parcel.readString(),
                    portName = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FlightPortUIModel?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cityName)
        dest.writeString(portCode)
        dest.writeString(portName)
    }

    override fun describeContents(): Int = 0
}
