/*
 * Holds request parameters: two port codes, a currency, two flags and an optional date, copied
 * from GetVellaLixWithNoFlightDatesRequest or restored from a parcel. Both directions use the same
 * order: three strings, two flags as 1 or 0 ints, then the date as a Serializable.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.GetVellaLixWithNoFlightDatesRequest
import java.time.LocalDate

data class VellaLixRequest(
        val departurePortCode: String,
        val arrivalPortCode: String,
        val currency: String,
        val flightAvailabilityNeeded: Boolean,
        val cheapFareNeeded: Boolean,
        val date: LocalDate?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VellaLixRequest> = object : Parcelable.Creator<VellaLixRequest> {
            // Either flag reads as true for any nonzero int. The last value is cast back to
            // LocalDate, and a null date written by writeToParcel comes back as null.
            override fun createFromParcel(parcel: Parcel): VellaLixRequest = VellaLixRequest(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    0 != parcel.readInt(),
                    0 != parcel.readInt(),
                    parcel.readSerializable() as LocalDate?)

            override fun newArray(size: Int): Array<VellaLixRequest?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    constructor(request: GetVellaLixWithNoFlightDatesRequest) : this(request.departurePortCode, request.arrivalPortCode, request.currency, request.flightAvailabilityNeeded, request.cheapFareNeeded, request.date)

    override fun toString(): String =
            "PGSGetVellaLixWithNoFlightDatesRequest(departurePortCode=$departurePortCode, arrivalPortCode=$arrivalPortCode, currency=$currency, flightAvailabilityNeeded=$flightAvailabilityNeeded, cheapFareNeeded=$cheapFareNeeded, date=$date)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(departurePortCode)
        dest.writeString(arrivalPortCode)
        dest.writeString(currency)
        dest.writeInt(if (flightAvailabilityNeeded) 1 else 0)
        dest.writeInt(if (cheapFareNeeded) 1 else 0)
        // LocalDate is Serializable, so it can go through writeSerializable without a custom
        // format.
        dest.writeSerializable(date)
    }
}
