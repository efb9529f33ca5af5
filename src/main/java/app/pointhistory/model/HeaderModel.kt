/*
 * Represents one expandable group in the point history: its title and items are passed to
 * ExpandableGroup, while headerPoint is kept only on this class. It is parcelled as title, point,
 * item count and then each item as a parcelable, and HeaderModelCreator reads them back in that
 * order.
 */
package app.pointhistory.model

import expandable.ExpandableGroup
import android.os.Parcel
import android.os.Parcelable

data class HeaderModel(
        val headerTitle: String,
        val headerPoint: String,
        val headerItems: List<PointHistoryItemModel>) : ExpandableGroup<PointHistoryItemModel>(headerTitle, headerItems), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(headerTitle)
        dest.writeString(headerPoint)
        dest.writeInt(headerItems.size)
        headerItems.forEach { dest.writeParcelable(it, flags) }
    }

    override fun toString(): String {
        return "PointHistoryItemHeaderModel(headerTitle=$headerTitle, headerPoint=$headerPoint, headerItems=$headerItems)"
    }

    class HeaderModelCreator : Parcelable.Creator<HeaderModel> {
        override fun createFromParcel(parcel: Parcel): HeaderModel {
            val headerTitle = parcel.readString()!!
            val headerPoint = parcel.readString()!!
            val itemCount = parcel.readInt()
            val headerItems = ArrayList<PointHistoryItemModel>(itemCount)
            for (i in 0 until itemCount) {
                // Items are read through the PointHistoryItemModel type, so each concrete subclass
                // is rebuilt by its own CREATOR, found through this class loader.
                headerItems.add(parcel.readParcelable<PointHistoryItemModel>(HeaderModel::class.java.classLoader)!!)
            }
            return HeaderModel(headerTitle, headerPoint, headerItems)
        }

        override fun newArray(size: Int): Array<HeaderModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = HeaderModelCreator()
    }
}
