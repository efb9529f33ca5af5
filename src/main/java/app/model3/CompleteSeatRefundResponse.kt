/*
 * Holds the result of completing a seat refund in app form, built either from the api DTO or from
 * a Parcel. writeToParcel and the Parcel constructor must use the same field order: the two
 * boolean flags as ints, then a presence marker for the check-in info list, its size and each
 * element. CREATOR rebuilds instances through the Parcel constructor.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import app.util4.orFalse

data class CompleteSeatRefundResponse(
    val barcodeEmailAllowed: Boolean,
    val barcodeSmsAllowed: Boolean,
    val seatRefundCheckinInfoList: ArrayList<SeatRefundCheckinInfo>?
) : Parcelable {
    /**
     * The list stays null when the DTO list is null; otherwise each DTO element is converted
     * through the SeatRefundCheckinInfo constructor into a new ArrayList.
     */
    constructor(response: api.dto.CompleteSeatRefundResponse) : this(
        barcodeEmailAllowed = response.barcodeEmailAllowed.orFalse(),
        barcodeSmsAllowed = response.barcodeSmsAllowed.orFalse(),
        seatRefundCheckinInfoList = response.seatRefundCheckinInfoList?.mapTo(ArrayList(), ::SeatRefundCheckinInfo)
    )

    constructor(parcel: Parcel) : this(
        barcodeEmailAllowed = parcel.readInt() != 0,
        barcodeSmsAllowed = parcel.readInt() != 0,
        seatRefundCheckinInfoList = if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<SeatRefundCheckinInfo>(size).apply {
                repeat(size) { add(SeatRefundCheckinInfo.CREATOR.createFromParcel(parcel)) }
            }
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (barcodeEmailAllowed) 1 else 0)
        parcel.writeInt(if (barcodeSmsAllowed) 1 else 0)
        if (seatRefundCheckinInfoList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seatRefundCheckinInfoList.size)
            seatRefundCheckinInfoList.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PGSCompleteSeatRefundResponse(barcodeEmailAllowed=$barcodeEmailAllowed, " +
                "barcodeSmsAllowed=$barcodeSmsAllowed, seatRefundCheckinInfoList=$seatRefundCheckinInfoList)"
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompleteSeatRefundResponse> {
            override fun createFromParcel(parcel: Parcel): CompleteSeatRefundResponse {
                return CompleteSeatRefundResponse(parcel)
            }

            override fun newArray(size: Int): Array<CompleteSeatRefundResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
