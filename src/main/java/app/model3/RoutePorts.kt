/*
 * Pairs a departure and an arrival port code, taken from FlightPortInfo or a parcel. Both paths
 * replace a missing string with "", so neither property is ever null.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.FlightPortInfo

data class RoutePorts(
        val departurePort: String,
        val arrivalPort: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoutePorts> = object : Parcelable.Creator<RoutePorts> {
            override fun createFromParcel(parcel: Parcel): RoutePorts = RoutePorts(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "")

            override fun newArray(size: Int): Array<RoutePorts?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    constructor(flightPortInfo: FlightPortInfo) : this(flightPortInfo.departurePort ?: "", flightPortInfo.arrivalPort ?: "")

    /**
     * Replaces the data-class toString with a custom label while still listing both properties.
     */
    override fun toString(): String = "PGSOtherFlights(departurePort=$departurePort, arrivalPort=$arrivalPort)"

    /**
     * Writes departure, then arrival, which is the order createFromParcel reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(departurePort)
        dest.writeString(arrivalPort)
    }
}
