/*
 * Marks the header row of the seat list and carries no data of its own. Its parcel form is one
 * int, which the creator reads back only to keep both sides in step.
 */
package app.seat.map

import android.os.Parcel
import android.os.Parcelable

class SeatHeaderUIModel : SeatRowItem(SeatItemType.HEADER) {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    object SeatHeaderCreator : Parcelable.Creator<SeatHeaderUIModel?> {
        override fun createFromParcel(parcel: Parcel) = SeatHeaderUIModel().apply {
            // Consumes the int written by writeToParcel and ignores its value.
            parcel.readInt()
        }

        override fun newArray(size: Int) = arrayOfNulls<SeatHeaderUIModel>(size)

    }

    companion object {
        @JvmField
        val CREATOR = SeatHeaderCreator
    }
}
