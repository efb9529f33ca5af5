/*
 * Holds a fare with a translatable name, a code, an amount, nested sub-fares and an optional
 * refund name, built from or turned back into the api.dto.Fare shape. It is passed between Android
 * components as a Parcelable, so writeToParcel and CREATOR.createFromParcel must handle fields in
 * the same order, with sub-fares written recursively after their count.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

data class Fare(
    val name: TranslatableString,
    val code: String,
    val amount: FareAmount,
    var subDetailList: List<Fare> = emptyList(),
    val refundName: TranslatableString? = null
) : Parcelable {

    /**
     * A missing code becomes an empty string and a missing sub-detail list becomes empty, and each
     * sub-fare is converted by this same constructor.
     */
    constructor(fare: api.dto.Fare) : this(
        name = TranslatableString(fare.name),
        code = fare.code ?: "",
        amount = FareAmount(fare.amount),
        subDetailList = fare.subDetailList?.map { Fare(it) } ?: emptyList(),
        refundName = TranslatableString(fare.refundName)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        name.writeToParcel(dest, flags)
        dest.writeString(code)
        amount.writeToParcel(dest, flags)
        // The count tells the reader how many nested fares follow: a fare with two sub-fares
        // writes 2 and then each sub-fare, each with its own count.
        dest.writeInt(subDetailList.size)
        subDetailList.forEach { it.writeToParcel(dest, flags) }
        // A 0 or 1 marker comes before the optional refund name so the reader knows whether one
        // follows.
        if (refundName == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            refundName.writeToParcel(dest, flags)
        }
    }

    fun toDto(): api.dto.Fare {
        return api.dto.Fare(
            name = name.toApiTranslatableString(),
            code = code,
            amount = amount.toApiModel(),
            refundName = refundName?.toApiTranslatableString(),
            subDetailList = subDetailList.map { it.toDto() }
        )
    }

    override fun toString(): String {
        return "PGSFare(name=$name, code=$code, amount=$amount, subDetailList=$subDetailList, refundName=$refundName)"
    }

    companion object CREATOR : Parcelable.Creator<Fare> {
        override fun createFromParcel(parcel: Parcel): Fare {
            val name = TranslatableString.CREATOR.createFromParcel(parcel)
            val code = parcel.readString()!!
            val amount = FareAmount.CREATOR.createFromParcel(parcel)
            val subDetailListSize = parcel.readInt()
            val subDetailList = mutableListOf<Fare>()
            repeat(subDetailListSize) {
                val subDetail = CREATOR.createFromParcel(parcel)
                subDetailList.add(subDetail)
            }
            val refundName = if (parcel.readInt() == 0) {
                null
            } else {
                TranslatableString.CREATOR.createFromParcel(parcel)
            }
            return Fare(name, code, amount, subDetailList, refundName)
        }

        override fun newArray(size: Int): Array<Fare?> {
            return arrayOfNulls(size)
        }
    }

}
