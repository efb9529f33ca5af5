/*
 * Describes a seat fare: an optional fare id, sell code and translatable type name, plus a
 * required fare amount and a colour string. The DTO constructor maps the sell code through
 * SeatSellCode2.fromValue and wraps the type name and fare in their model types. In the parcel,
 * the fare id and colour are plain strings, and the sell code is written as its name behind a
 * presence int. The type name and fare use their own parcel code.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.SeatFare as SeatFareDto

data class SeatFare(
    val fareId: String?,
    val sellCode: SeatSellCode2?,
    val seatTypeName: TranslatableString?,
    val fare: FareAmount,
    val color: String
) : Parcelable {
    constructor(seatFare: SeatFareDto) : this(
        seatFare.fareId,
        SeatSellCode2.fromValue(seatFare.sellCode?.value.orEmpty()),
        TranslatableString(seatFare.seatTypeName),
        FareAmount(seatFare.fare),
        seatFare.color.orEmpty()
    )

    override fun toString(): String =
        "PGSSeatFare(fareId=$fareId, sellCode=$sellCode, seatTypeName=$seatTypeName, fare=$fare, color=$color)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeatFare?> = object : Parcelable.Creator<SeatFare?> {
            override fun createFromParcel(parcel: Parcel): SeatFare? = SeatFare(
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The sell code is restored by valueOf from the name written by writeToParcel;
                    // a name that valueOf does not know throws.
                    SeatSellCode2.valueOf(parcel.readString()!!)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    TranslatableString.CREATOR.createFromParcel(parcel)
                },
                FareAmount.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<SeatFare?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fareId)
        sellCode.let { data ->
            if (data == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(data.name)
            }
        }
        seatTypeName.let { data ->
            if (data == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                data.writeToParcel(parcel, flags)
            }
        }
        fare.writeToParcel(parcel, flags)
        parcel.writeString(color)
    }
}
