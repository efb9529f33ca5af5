/*
 * Holds a flight label and an optional direction label. It writes them to a Parcel and reads them
 * back in a fixed order: flightLabel first, then directionLabel.
 */
package app.seat.map

import android.os.Parcel
import android.os.Parcelable

data class SeatFlightInfoUIModel(
    val flightLabel: String,
    val directionLabel: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(flightLabel)
            writeString(directionLabel)
        }
    }

    object SeatFlightInfoCreator : Parcelable.Creator<SeatFlightInfoUIModel?> {
        /**
         * Reads the strings in the same order writeToParcel wrote them, and a null read fails on
         * the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel) =
            SeatFlightInfoUIModel(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<SeatFlightInfoUIModel>(size)

    }

    companion object {
        @JvmField
        val CREATOR = SeatFlightInfoCreator
    }
}
