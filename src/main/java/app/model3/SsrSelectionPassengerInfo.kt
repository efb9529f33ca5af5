/*
 * Pairs an optional passenger id with an optional checked-in flag, built from the API DTO and
 * parcelled so that both kinds of null survive the round trip.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.SsrSelectionPassengerInfo as ApiSsrSelectionPassengerInfo

class SsrSelectionPassengerInfo(
    val passengerId: String?,
    val passengerCheckedIn: Boolean?,
) : Parcelable {
    constructor(ssrSelectionPassengerInfo: ApiSsrSelectionPassengerInfo) : this(
        ssrSelectionPassengerInfo.passengerId,
        ssrSelectionPassengerInfo.passengerCheckedIn,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SsrSelectionPassengerInfo) return false

        if (passengerId != other.passengerId) return false
        if (passengerCheckedIn != other.passengerCheckedIn) return false

        return true
    }

    override fun hashCode(): Int {
        var result = passengerId?.hashCode() ?: 0
        result = 31 * result + (passengerCheckedIn?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSSsrSelectionPassengerInfo(passengerId=$passengerId, passengerCheckedIn=$passengerCheckedIn)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString records null itself, so passengerId needs no flag and readString returns
        // null for it.
        dest.writeString(passengerId)
        // A leading 1 marks a present value, a lone 0 marks null
        dest.writeInt(passengerCheckedIn?.let {
            dest.writeInt(1)
            if(it) 1 else 0
        } ?: 0)
    }

    class SsrSelectionPassengerInfoCreator : Parcelable.Creator<SsrSelectionPassengerInfo> {
        override fun createFromParcel(parcel: Parcel): SsrSelectionPassengerInfo {
            // The second readInt runs only when the flag was nonzero, matching the one-int or
            // two-int layout that writeToParcel produces.
            return SsrSelectionPassengerInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<SsrSelectionPassengerInfo?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SsrSelectionPassengerInfo> =
            SsrSelectionPassengerInfoCreator()
    }

}
