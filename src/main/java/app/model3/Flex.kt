/*
 * Carries flex-fare availability for one port pair, with its fares and per-leg fares, built either
 * from the API Flex object or rebuilt from an Android Parcel. writeToParcel and the Parcel
 * constructor must stay in lockstep. Both handle the same fields in the same order, with an int
 * presence flag before each nullable nested object and a count before the leg list. The CREATOR
 * companion lets Android recreate instances from a Parcel.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.Flex as ApiFlex

data class Flex(val departurePortCode: String,
                val arrivalPortCode: String,
                val flexAvailable: Boolean,
                val departurePortName: String?,
                val arrivalPortName: String?,
                val flexNotAvailableMessage: TranslatableString?,
                val fare: FareAmount?,
                val totalFare: Fare?,
                val legFareList: ArrayList<LegFare>) : Parcelable {

    /**
     * A null API leg list becomes an empty list, while fare and totalFare stay null when absent;
     * the message is always wrapped, so it is non-null here.
     */
    constructor(flex: ApiFlex)
            : this(flex.departurePortCode,
            flex.arrivalPortCode,
            flex.flexAvailable,
            flex.departurePortName,
            flex.arrivalPortName,
            TranslatableString(flex.flexNotAvailableMessage),
            flex.fare?.let { FareAmount(it) },
            flex.totalFare?.let { Fare(it) },
            ArrayList(flex.legFareList?.map { LegFare(it) } ?: emptyList()))

    override fun toString(): String {
        return "PGSFlex(departurePortCode=$departurePortCode, arrivalPortCode=$arrivalPortCode, " +
                "flexAvailable=$flexAvailable, departurePortName=$departurePortName, " +
                "arrivalPortName=$arrivalPortName, flexNotAvailableMessage=$flexNotAvailableMessage, " +
                "fare=$fare, totalFare=$totalFare, legFareList=$legFareList)"
    }

    // region Parcelable

    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else TranslatableString.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else FareAmount.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Fare.CREATOR.createFromParcel(parcel),
            ArrayList(Array(parcel.readInt()) { LegFare.CREATOR.createFromParcel(parcel) }.asList()))

    /**
     * Example: with fare null and two legs, the tail of the parcel is the message flag and body, 0
     * for fare, the totalFare flag and body, then 2 followed by both legs.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(departurePortCode)
        dest.writeString(arrivalPortCode)
        // Booleans travel as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (flexAvailable) 1 else 0)
        dest.writeString(departurePortName)
        dest.writeString(arrivalPortName)

        flexNotAvailableMessage.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        fare.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        totalFare.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        // The size goes first because the reader allocates an array of that length and fills it
        // with exactly that many LegFare reads.
        dest.writeInt(legFareList.size)
        legFareList.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Flex> {
        override fun createFromParcel(parcel: Parcel): Flex = Flex(parcel)

        override fun newArray(size: Int): Array<Flex?> = arrayOfNulls(size)
    }
    // endregion
}
