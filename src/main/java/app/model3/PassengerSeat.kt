/*
 * Pairs a passenger id with a seat, copied from and back to the api.dto.PassengerSeat form and
 * passed as a Parcelable.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

data class PassengerSeat(
    val passengerId: String,
    val seat: String,
) : Parcelable {

    constructor(passengerSeat: api.dto.PassengerSeat) : this(
        passengerId = passengerSeat.passengerId,
        seat = passengerSeat.seat,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(passengerId)
        dest.writeString(seat)
    }

    fun toDto(): api.dto.PassengerSeat {
        return api.dto.PassengerSeat(
            passengerId = passengerId,
            seat = seat,
        )
    }

    override fun toString(): String {
        return "PGSPassengerSeat(passengerId=$passengerId, seat=$seat)"
    }

    companion object CREATOR : Parcelable.Creator<PassengerSeat> {
        override fun createFromParcel(parcel: Parcel): PassengerSeat {
            // Arguments are read in the order they were written, passenger id then seat;
            // writeToParcel writes both as non-null, so the non-null assertions hold for parcels
            // it produced.
            return PassengerSeat(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PassengerSeat?> {
            return arrayOfNulls(size)
        }
    }
}
