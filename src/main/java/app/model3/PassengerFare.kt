/*
 * Holds one passenger's fare as a Parcelable value, with defaults filled in from a possibly null
 * PdbgPassenger. writeToParcel and PassengerFareCreator must keep the same field order:
 * passengerId, the nested FareAmount, then fareId.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.PdbgPassenger

class PassengerFare(val passengerId: String = "", val fare: FareAmount = FareAmount(), val fareId: String = "") : Parcelable {
    /**
     * A null passenger or a missing id yields "" for that id; the fare always passes through
     * FareAmount's constructor, even when it is null.
     */
    constructor(pdbgPassenger: PdbgPassenger?) : this(
        pdbgPassenger?.passengerId ?: "",
        FareAmount(pdbgPassenger?.fare),
        pdbgPassenger?.fareId ?: "",
    )
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(passengerId)
        // The fare writes itself inline, so it is read back with FareAmount.CREATOR at this same
        // position.
        fare.writeToParcel(dest, flags)
        dest.writeString(fareId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassengerFare) return false

        if (passengerId != other.passengerId) return false
        if (fare != other.fare) return false
        if (fareId != other.fareId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = passengerId.hashCode()
        result = 31 * result + fare.hashCode()
        result = 31 * result + fareId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PGSPdbgPassenger(passengerId=$passengerId, fare=$fare, fareId=$fareId)"
    }


    class PassengerFareCreator : Parcelable.Creator<PassengerFare> {
        override fun createFromParcel(parcel: Parcel): PassengerFare {
            // The !! relies on writeToParcel having written non-null strings, which the non-null
            // properties guarantee.
            val passengerId = parcel.readString()!!
            val fare = FareAmount.CREATOR.createFromParcel(parcel)
            val fareId = parcel.readString()!!
            return PassengerFare(passengerId, fare, fareId)
        }

        override fun newArray(size: Int): Array<PassengerFare?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerFare> = PassengerFareCreator()
    }
}
