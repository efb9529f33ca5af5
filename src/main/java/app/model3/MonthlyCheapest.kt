/*
 * Holds one month of cheapest-fare data in app form, converted from the api DTO or rebuilt from a
 * Parcel. Each nullable list and the nullable FareAmount is written behind a 1/0 presence marker,
 * and the Parcel constructor reads the fields in exactly writeToParcel's order, so reordering one
 * side alone corrupts every later field. The companion object is itself the CREATOR.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class MonthlyCheapest(
    val dailyCheapestList: List<DailyCheapest>? = null,
    val month: String? = null,
    val flightUnavailabilityCode: String? = null,
    val monthlyVellaLix: FareAmount? = null,
    val cheapestDayList: List<LocalDate>? = null,
    val isServiceFailed: Boolean = false
) : Parcelable {
    /**
     * monthlyVellaLix always goes through the FareAmount constructor, so it is non-null on this
     * path even though the parcel path allows null; isServiceFailed keeps its default false.
     */
    constructor(monthlyCheapest: api.dto.MonthlyCheapest) : this(
        dailyCheapestList = monthlyCheapest.dailyCheapestList?.mapTo(ArrayList(), ::DailyCheapest),
        month = monthlyCheapest.month,
        flightUnavailabilityCode = monthlyCheapest.flightUnavailabilityCode,
        monthlyVellaLix = FareAmount(monthlyCheapest.monthlyVellaLix),
        cheapestDayList = monthlyCheapest.cheapestDayList
    )

    constructor(parcel: Parcel) : this(
        dailyCheapestList = if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<DailyCheapest>(size).apply {
                repeat(size) { add(DailyCheapest.CREATOR.createFromParcel(parcel)) }
            }
        } else null,
        month = parcel.readString(),
        flightUnavailabilityCode = parcel.readString(),
        monthlyVellaLix = if (parcel.readInt() != 0)
            FareAmount.CREATOR.createFromParcel(parcel)
        else null,
        cheapestDayList = if (parcel.readInt() != 0)
            ArrayList<LocalDate>().apply {
                (0 until parcel.readInt()).forEach {
                    // LocalDate is Serializable, so each date is read back with readSerializable
                    // and cast; the count is read once when the range is built, before any date.
                    add(parcel.readSerializable() as LocalDate)
                }
            }
        else null,
        isServiceFailed = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The elvis writes 0 only for a null list, because also returns the list itself and a
        // non-null list never reaches the 0 branch.
        dailyCheapestList?.also {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { daily -> daily.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        parcel.writeString(month)
        parcel.writeString(flightUnavailabilityCode)
        monthlyVellaLix?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        cheapestDayList?.also {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach(parcel::writeSerializable)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (isServiceFailed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PGSMonthlyCheapest(dailyCheapestList=$dailyCheapestList, month=$month, " +
                "flightUnavailabilityCode=$flightUnavailabilityCode, monthlyVellaLix=$monthlyVellaLix, " +
                "cheapestDayList=$cheapestDayList, isServiceFailed=$isServiceFailed)"
    }

    companion object CREATOR : Parcelable.Creator<MonthlyCheapest> {
        override fun createFromParcel(parcel: Parcel): MonthlyCheapest {
            return MonthlyCheapest(parcel)
        }

        override fun newArray(size: Int): Array<MonthlyCheapest?> {
            return arrayOfNulls(size)
        }
    }
}
