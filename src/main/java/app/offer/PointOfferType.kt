/*
 * Four-string point offer description made Parcelable by hand: writeToParcel writes the strings in
 * field order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package app.offer

import android.os.Parcel
import android.os.Parcelable

data class PointOfferType(
        val title: String,
        val info: String,
        val mainOffer: String,
        val additionalOffer: String
) : Parcelable {

    /**
     * Reads must follow the write order, and any null string read throws.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(info)
            writeString(mainOffer)
            writeString(additionalOffer)
        }
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PointOfferType> {
            override fun createFromParcel(parcel: Parcel): PointOfferType {
                return PointOfferType(parcel)
            }

            override fun newArray(size: Int): Array<PointOfferType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
