/*
 * Describes one passenger's assigned seat as a list row of the assigned-seat type. It flattens
 * itself to a Parcel as two strings followed by two flags.
 */
package app.seat.map

import android.os.Parcel
import android.os.Parcelable

data class SeatAssignedPassengerSeatUIModel(
        val passengerFullName: String,
        val seatCode: String,
        val purchasedBefore: Boolean,
        val hasInfant: Boolean
) : SeatRowItem(SeatItemType.ASSIGNED_PASSENGER_SEAT) {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(passengerFullName)
            writeString(seatCode)
            // Booleans are stored as ints, 1 for true and 0 for false. The creator reads any
            // non-zero value back as true.
            writeInt(if (purchasedBefore) 1 else 0)
            writeInt(if (hasInfant) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeatAssignedPassengerSeatUIModel> = SeatAssignedPassengerSeatCreator()

        class SeatAssignedPassengerSeatCreator : Parcelable.Creator<SeatAssignedPassengerSeatUIModel> {
            // Values are read in the exact order they were written. Both strings must be present,
            // since a null read fails at the !! assertion.
            override fun createFromParcel(source: Parcel) = SeatAssignedPassengerSeatUIModel(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0
            )

            override fun newArray(size: Int): Array<SeatAssignedPassengerSeatUIModel?> = arrayOfNulls(size)
        }
    }
}
