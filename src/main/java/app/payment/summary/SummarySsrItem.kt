/*
 * Carries one passenger name and its SSR text for the summary screen through a Parcel, written and
 * read back in the same order.
 */
package app.payment.summary

import android.os.Parcel
import android.os.Parcelable

data class SummarySsrItem(
    val passengerName: String?,
    val ssrName: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(passengerName)
        parcel.writeString(ssrName)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String =
        "SummarySsrItemUIModel(passengerName=$passengerName, ssrName=$ssrName)"

    companion object CREATOR : Parcelable.Creator<SummarySsrItem> {
        override fun createFromParcel(parcel: Parcel): SummarySsrItem {
            // passengerName may come back null, but a null ssrName read from the parcel throws
            // NullPointerException here.
            return SummarySsrItem(parcel.readString(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SummarySsrItem?> {
            return arrayOfNulls(size)
        }
    }
}
