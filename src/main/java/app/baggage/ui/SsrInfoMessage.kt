/*
 * Parcelable info line for the baggage list, holding required text, an optional tooltip and an
 * extra-margin flag.
 */
package app.baggage.ui

import android.os.Parcel
import android.os.Parcelable

class SsrInfoMessage(
    val infoText: String,
    val tooltipText: String?,
    val extraMargin: Boolean
) : BaggageItem() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(infoText)
        parcel.writeString(tooltipText)
        parcel.writeInt(if (extraMargin) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SsrInfoMessage> {
            // Reads in the write order; infoText is force-unwrapped, so a null there throws, while
            // a null tooltip is kept.
            override fun createFromParcel(parcel: Parcel) = SsrInfoMessage(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<SsrInfoMessage?> = arrayOfNulls(size)
        }
    }
}
