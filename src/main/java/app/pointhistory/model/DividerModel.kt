/*
 * Parcelable point history row that holds only a divider height; writeToParcel writes it as a
 * single int and DividerModelCreator reads that int back.
 */
package app.pointhistory.model

import android.os.Parcel
import android.os.Parcelable

data class DividerModel(val dividerHeight: Int = 0) : PointHistoryItemModel() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dividerHeight)
    }

    override fun toString(): String {
        return "PointHistoryItemChildDividerModel(dividerHeight=$dividerHeight)"
    }

    class DividerModelCreator : Parcelable.Creator<DividerModel> {
        override fun createFromParcel(parcel: Parcel): DividerModel {
            return DividerModel(parcel.readInt())
        }

        override fun newArray(size: Int): Array<DividerModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = DividerModelCreator()
    }
}
