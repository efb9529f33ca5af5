/*
 * Holds the result of completing a seat reissue: whether the barcode may be sent by email or SMS,
 * plus an optional list of seat refund check-in entries. It is built from
 * CompleteSeatReissueResponse, with both booleans passed through orFalse. It is parcelled as two
 * 0/1 ints, a list presence flag, then the size and each element in order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.CompleteSeatReissueResponse
import app.util4.orFalse

@Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
data class SeatReissueResponse(
    val barcodeEmailAllowed: Boolean,
    val barcodeSmsAllowed: Boolean,
    val seatRefundCheckinInfoList: ArrayList<SeatRefundCheckinInfo>?
) : Parcelable {

    constructor(source: Parcel) : this(
        0 != source.readInt(),
        0 != source.readInt(),
        source.readInt().let {
            // A 0 flag means the list was null; an empty list was written as 1 and then size 0,
            // and it comes back empty, not null.
            if (it == 0) {
                null
            } else {
                val size = source.readInt()
                // Reads exactly size elements; for example, flag 1 and size 2 give two
                // SeatRefundCheckinInfo objects taken from the data that follows.
                ArrayList<SeatRefundCheckinInfo>(size).apply {
                    repeat(size) { add(SeatRefundCheckinInfo.CREATOR.createFromParcel(source)) }
                }
            }
        }
    )

    constructor(response: CompleteSeatReissueResponse) : this(
        barcodeEmailAllowed = response.barcodeEmailAllowed.orFalse(),
        barcodeSmsAllowed = response.barcodeSmsAllowed.orFalse(),
        seatRefundCheckinInfoList = response.seatRefundCheckinInfoList?.mapTo(ArrayList<SeatRefundCheckinInfo>()) {
            SeatRefundCheckinInfo(it)
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt((if (barcodeEmailAllowed) 1 else 0))
        dest.writeInt((if (barcodeSmsAllowed) 1 else 0))
        if (seatRefundCheckinInfoList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(seatRefundCheckinInfoList.size)
            seatRefundCheckinInfoList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    override fun toString(): String {
        return "PGSCompleteSeatReissueResponse(barcodeEmailAllowed=$barcodeEmailAllowed, " +
            "barcodeSmsAllowed=$barcodeSmsAllowed, seatRefundCheckinInfoList=$seatRefundCheckinInfoList)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeatReissueResponse> = object : Parcelable.Creator<SeatReissueResponse> {
            override fun createFromParcel(source: Parcel): SeatReissueResponse {
                return SeatReissueResponse(source)
            }

            override fun newArray(size: Int): Array<SeatReissueResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
