/*
 * Carries one passenger's id together with a seat fare and lets the pair cross a Parcel.
 * writeToParcel and createFromParcel must keep the same field order: id first, fare second.
 */
package app.seat.map

import android.os.Parcel
import android.os.Parcelable
import app.model3.SeatFare

data class PassengerSeatFareUIModel(
        val passengerId: String?,
        val seatFare: SeatFare?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(passengerId)
        dest.writeParcelable(seatFare, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerSeatFareUIModel> = PassengerSeatFareCreator()

        class PassengerSeatFareCreator : Parcelable.Creator<PassengerSeatFareUIModel> {
            override fun createFromParcel(source: Parcel): PassengerSeatFareUIModel {
                val passengerId = source.readString()
                // The fare is read with this class's loader so its concrete SeatFare class can be
                // found. A null fare written by writeParcelable comes back as null.
                val seatFare: SeatFare? = source.readParcelable(PassengerSeatFareUIModel::class.java.classLoader)
                return PassengerSeatFareUIModel(passengerId, seatFare)
            }

            override fun newArray(size: Int): Array<PassengerSeatFareUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
