/*
 * Carries a passenger's gender and optional id, built from the API summary or rebuilt from a
 * Parcel.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.PassengerSummary as ApiPassengerSummary

data class PassengerSummary(
        val gender: PassengerGender,
        val id: String?
) : Parcelable {
    /**
     * Gender is read first with no null flag because it is never null, then id; this must match
     * writeToParcel's order.
     */
    constructor(parcel: Parcel) : this(
            PassengerGender.CREATOR.createFromParcel(parcel),
            parcel.readString()
                                      )

    constructor(passengerSummary: ApiPassengerSummary) : this(gender = PassengerGender(passengerSummary.gender),
                                                              id = passengerSummary.passengerId)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        gender.writeToParcel(parcel, flags)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PGSPassengerSummary(gender=$gender, id=$id)"
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android uses to
     * rebuild it.
     */
    companion object CREATOR : Parcelable.Creator<PassengerSummary> {
        override fun createFromParcel(parcel: Parcel): PassengerSummary {
            return PassengerSummary(parcel)
        }

        override fun newArray(size: Int): Array<PassengerSummary?> {
            return arrayOfNulls(size)
        }
    }
}
