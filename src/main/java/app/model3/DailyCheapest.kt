/*
 * Holds one day's cheapest-fare entry for the app layer. It is built from the API DTO and passed
 * between Android components as a Parcelable. writeToParcel and
 * DailyCheapestCreator.createFromParcel must keep the same field order and null flags, because the
 * parcel stores no field names.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class DailyCheapest(
    val date: LocalDate?,
    val flightUnavailabilityCode: String?,
    val campaignFare: Boolean?,
    val dailyVellaLix: FareAmount?
) : Parcelable {

    /**
     * Copies the DTO fields as they are; the nested fare is wrapped in FareAmount only when
     * present, so a null stays null.
     */
    constructor(dailyCheapest: api.dto.DailyCheapest) : this(
        date = dailyCheapest.date,
        flightUnavailabilityCode = dailyCheapest.flightUnavailabilityCode,
        campaignFare = dailyCheapest.campaignFare,
        dailyVellaLix = dailyCheapest.dailyVellaLix?.let { FareAmount(it) }
    )

    override fun toString(): String {
        return "PGSDailyCheapest(date=$date, flightUnavailabilityCode=$flightUnavailabilityCode, " +
            "campaignFare=$campaignFare, dailyVellaLix=$dailyVellaLix)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this.date)
        parcel.writeString(this.flightUnavailabilityCode)
        // A nullable Boolean takes a presence flag and then the value: null writes 0 only, false
        // writes 1 then 0, and true writes 1 then 1.
        if (this.campaignFare == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.campaignFare) 1 else 0)
        }
        if (this.dailyVellaLix == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            this.dailyVellaLix.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    class DailyCheapestCreator : Parcelable.Creator<DailyCheapest> {

        override fun createFromParcel(parcel: Parcel) = DailyCheapest(
            date = parcel.readSerializable() as LocalDate?,
            flightUnavailabilityCode = parcel.readString(),
            campaignFare = when (parcel.readInt() != 0) {
                // The second int is read only when the presence flag was non-zero, mirroring
                // writeToParcel.
                true -> parcel.readInt() != 0
                else -> null
            },
            dailyVellaLix = when (parcel.readInt() != 0) {
                true -> FareAmount.CREATOR.createFromParcel(parcel)
                else -> null
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<DailyCheapest?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyCheapest> = DailyCheapestCreator()
    }
}
