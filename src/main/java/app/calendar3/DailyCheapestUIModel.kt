/*
 * Holds one day's cheapest fare for a calendar as a parcelable model built from the DailyCheapest
 * DTO; writeToParcel and CREATOR must keep the same field order.
 */
package app.calendar3

import android.os.Parcel
import android.os.Parcelable
import api.dto.DailyCheapest
import app.model3.FareAmount
import java.time.LocalDate

data class DailyCheapestUIModel(
    var date: LocalDate,

    var flightUnavailabilityCode: String?,
    val campaignFare: Boolean?,
    val dailyVellaLix: FareAmount?,

    ) : Parcelable {
    constructor(dailyCheapest: DailyCheapest) : this(
        date = dailyCheapest.date!!,

        campaignFare = dailyCheapest.campaignFare,
        flightUnavailabilityCode = dailyCheapest.flightUnavailabilityCode,
        dailyVellaLix = dailyCheapest.dailyVellaLix?.let(::FareAmount),

        )


    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<DailyCheapestUIModel> {
            override fun createFromParcel(parcel: Parcel): DailyCheapestUIModel {
                // Order must match writeToParcel: date, unavailability code, flagged campaignFare,
                // then fare; a flag of 0 gives null and reads no value int.
                return DailyCheapestUIModel(
                    date = parcel.readSerializable() as LocalDate,
                    flightUnavailabilityCode = parcel.readString(),
                    campaignFare = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    dailyVellaLix = parcel.readParcelable(DailyCheapestUIModel::class.java.classLoader),
                )
            }

            override fun newArray(size: Int): Array<DailyCheapestUIModel?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written as Serializable because LocalDate is Serializable and Parcel has no direct
        // LocalDate writer.
        dest.writeSerializable(date)
        dest.writeString(flightUnavailabilityCode)
        // Nullable Boolean: presence flag, then the value
        if (campaignFare == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (campaignFare) 1 else 0)
        }
        dest.writeParcelable(dailyVellaLix, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
