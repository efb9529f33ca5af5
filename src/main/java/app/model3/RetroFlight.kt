/*
 * Parcelable flight record with its passengers, built from a MemberRetroFlight response.
 * writeToParcel and RetroFlightCreator share one layout: the date as a Serializable, the origin
 * and destination strings, a passenger count, then each PassengerRetroFlight written inline. The
 * creator must read in exactly that order. Equality and hashing cover all four properties, and the
 * passenger list is compared element by element.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.MemberRetroFlight
import java.time.LocalDateTime

class RetroFlight(
    val date: LocalDateTime?,
    val originPort: String?,
    val destinationPort: String?,
    val passengerList: List<PassengerRetroFlight>,
) : Parcelable {
    /**
     * A null passenger list becomes an empty list, so passengerList itself is never null.
     */
    constructor(memberRetroFlight: MemberRetroFlight) : this(
            memberRetroFlight.date,
            memberRetroFlight.originPort,
            memberRetroFlight.destinationPort,
            memberRetroFlight.passengerList?.map { PassengerRetroFlight(it) } ?: emptyList(),
    )
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // LocalDateTime is Serializable, so the possibly null date goes through writeSerializable.
        dest.writeSerializable(date)
        dest.writeString(originPort)
        dest.writeString(destinationPort)
        // The size prefix tells the creator how many passengers follow; each passenger writes
        // itself inline after it.
        dest.writeInt(passengerList.size)
        passengerList.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RetroFlight) return false

        if (date != other.date) return false
        if (destinationPort != other.destinationPort) return false
        if (originPort != other.originPort) return false
        if (passengerList != other.passengerList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date?.hashCode() ?: 0
        result = 31 * result + (originPort?.hashCode() ?: 0)
        result = 31 * result + (destinationPort?.hashCode() ?: 0)
        result = 31 * result + passengerList.hashCode()
        return result
    }

    override fun toString(): String {
        return "PGSMemberRetroFlight(date=$date, originPort=$originPort, destinationPort=$destinationPort, passengerList=$passengerList)"
    }

    class RetroFlightCreator : Parcelable.Creator<RetroFlight> {
        override fun createFromParcel(parcel: Parcel): RetroFlight {
            // The nullable cast keeps a written null date as null; every read here must mirror the
            // write order field for field.
            val date = parcel.readSerializable() as LocalDateTime?
            val originPort = parcel.readString()
            val destinationPort = parcel.readString()
            val size = parcel.readInt()
            // Preallocates with the written count; a flight with 2 passengers reads 2 nested
            // records in turn.
            val passengerList = ArrayList<PassengerRetroFlight>(size)
            repeat(size) {
                passengerList.add(PassengerRetroFlight.CREATOR.createFromParcel(parcel))
            }
            return RetroFlight(date, originPort, destinationPort, passengerList)
        }

        override fun newArray(size: Int): Array<RetroFlight?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RetroFlight> = RetroFlightCreator()
    }
}
