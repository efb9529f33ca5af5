/*
 * Base parcelable row for the warning lists, holding a view type number and an optional margin.
 * writeToParcel writes the number, then a 1 or 0 marker, and writes the margin only when it is
 * present. The creator reads these back in the same order into a plain WarningListItem.
 */
package app.galrovex

import android.os.Parcel
import android.os.Parcelable
import app.cards.CustomMargin

open class WarningListItem(
    @JvmField val viewType: Int,
    open val margin: CustomMargin? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(viewType)
        // also returns the margin itself, so the elvis branch writes 0 only when the margin is
        // null.
        margin?.also {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    class WarningListItemCreator : Parcelable.Creator<WarningListItem> {
        override fun createFromParcel(`in`: Parcel): WarningListItem {
            return WarningListItem(`in`.readInt(), `in`.run {
                when (readInt()) {
                    0 -> null
                    else -> CustomMargin.CREATOR.createFromParcel(this)
                }
            })
        }

        override fun newArray(size: Int): Array<WarningListItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WarningListItem> = WarningListItemCreator()
    }
}
