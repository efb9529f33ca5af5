/*
 * Records, per passenger, whether check-in is allowed together with the Timatic operation result,
 * built from the api.dto form and passed between Android components as a Parcelable.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

data class TimaticCheckResult(
    val passengerId: String,
    val allowCheckin: Boolean,
    val timaticCheck: PgsOperationResult
) : Parcelable {

    constructor(timaticCheckResult: api.dto.TimaticCheckResult) : this(
        passengerId = timaticCheckResult.passengerId,
        allowCheckin = timaticCheckResult.allowCheckin,
        timaticCheck = PgsOperationResult(timaticCheckResult.timaticCheck)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(passengerId)
        // The boolean is sent as 1 or 0 and read back as true for any non-zero value.
        dest.writeInt(if (allowCheckin) 1 else 0)
        timaticCheck.writeToParcel(dest, flags)
    }

    override fun toString(): String {
        return "PGSTimaticCheckResult(passengerId=$passengerId, allowCheckin=$allowCheckin, timaticCheck=$timaticCheck)"
    }

    companion object CREATOR : Parcelable.Creator<TimaticCheckResult> {
        override fun createFromParcel(parcel: Parcel): TimaticCheckResult {
            // Positional arguments are read in the write order: passenger id, the check-in flag,
            // then the nested operation result.
            return TimaticCheckResult(
                parcel.readString()!!,
                parcel.readInt() != 0,
                PgsOperationResult.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TimaticCheckResult?> {
            return arrayOfNulls(size)
        }
    }
}
