/*
 * Holds a flow number with a changeable shown flag and carries both through a Parcel:
 * writeToParcel writes the Int first and then the flag as 1 or 0, and the creator reads them back
 * in that same order.
 */
package app.seat.inject

import android.os.Parcel
import android.os.Parcelable

data class FlexSeatModalVisibilityStatusPair(val flow: Int, var shown: Boolean) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(flow)
            writeInt(if (shown) 1 else 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FlexSeatModalVisibilityStatusPair> = FlexSeatModalVisibilityStatusPairCreator()
    }

    class FlexSeatModalVisibilityStatusPairCreator : Parcelable.Creator<FlexSeatModalVisibilityStatusPair> {
        /**
         * Any nonzero Int read back here becomes true.
         */
        override fun createFromParcel(source: Parcel) = FlexSeatModalVisibilityStatusPair(
            source.readInt(),
            source.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<FlexSeatModalVisibilityStatusPair>(size)
    }
}
