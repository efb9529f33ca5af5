/*
 * Turns a seat refund calculation response into a parcelable result. Missing enum values become
 * empty strings, and missing lists become empty lists. Each list of parcelable items is written as
 * its size followed by the items, and CREATOR.createFromParcel reads the size first to know how
 * many items to rebuild.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.CalculateSeatRefundResponse

class RefundResult(val resultType: String, val totalFareList: List<FareAmount>, val refundUnavailableList: List<PassengerRefundUnavailable>, val availablePnrSsrIdList: List<String>, val nextStep: String) : Parcelable {

    /**
     * If the response has a null totalFareList and a null resultType, the result holds an empty
     * fare list and resultType "".
     */
    constructor(response: CalculateSeatRefundResponse)
            : this(response.resultType?.value ?: "",
            (response.totalFareList ?: emptyList()).map { FareAmount(it) },
            (response.refundUnavailableList ?: emptyList()).map { PassengerRefundUnavailable(it) },
            response.availablePnrSsrIdList ?: listOf(),
            response.nextStep?.value ?: "")

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resultType)
        // With two fares, this writes 2 and then two FareAmount blocks back to back.
        dest.writeInt(totalFareList.size)
        for (item in totalFareList) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(refundUnavailableList.size)
        for (item in refundUnavailableList) {
            item.writeToParcel(dest, flags)
        }
        // The ID list is plain strings, so the built-in list writer is enough and no separate size
        // is written.
        dest.writeStringList(availablePnrSsrIdList)
        dest.writeString(nextStep)
    }

    companion object CREATOR : Parcelable.Creator<RefundResult> {
        override fun createFromParcel(parcel: Parcel): RefundResult {
            return RefundResult(
                    parcel.readString(),
                    mutableListOf<FareAmount>().apply {
                        // The range end is evaluated once, so the count is read before the loop
                        // starts. Each iteration then consumes one item, and a count of 0 leaves
                        // the list empty.
                        for (i in 0 until parcel.readInt()) {
                            add(FareAmount.CREATOR.createFromParcel(parcel))
                        }
                    },
                    mutableListOf<PassengerRefundUnavailable>().apply {
                        // This size can only be read after every fare item has been consumed,
                        // because the layout puts it right behind them.
                        for (i in 0 until parcel.readInt()) {
                            add(PassengerRefundUnavailable.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.createStringArrayList(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<RefundResult?> = arrayOfNulls(size)
    }
}
