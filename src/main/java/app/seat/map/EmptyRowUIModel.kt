/*
 * A seat-map row with no data, tagged `EMPTY_ROW`, that can still round-trip through a `Parcel` by
 * writing and reading one marker int.
 */
package app.seat.map

import android.os.Parcel
import android.os.Parcelable

class EmptyRowUIModel : SeatRowItem(SeatItemType.EMPTY_ROW) {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No properties to write; a single marker value is stored instead
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmptyRowUIModel> {
            override fun createFromParcel(parcel: Parcel): EmptyRowUIModel {
                // Consumes the marker int so the parcel's read position matches what
                // `writeToParcel` wrote. The value itself is ignored.
                parcel.readInt()
                return EmptyRowUIModel()
            }

            override fun newArray(size: Int): Array<EmptyRowUIModel?> = arrayOfNulls(size)
        }
    }
}
