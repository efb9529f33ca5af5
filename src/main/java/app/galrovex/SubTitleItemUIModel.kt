/*
 * Holds a dialog subtitle row as two string resource ids, and supports comparing, hashing, logging
 * and passing it through a Parcel. WarningSubtitleViewHolder renders it by formatting textId with
 * the text of boldPartId and making that part bold.
 */
package app.galrovex

import android.os.Parcel
import android.os.Parcelable

class SubTitleItemUIModel(
    val textId: Int,
    val boldPartId: Int
) : WarningListItem(1), Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubTitleItemUIModel) return false

        if (textId != other.textId) return false
        if (boldPartId != other.boldPartId) return false

        return true
    }

    /**
     * Combines both ids with the usual multiplier of 31, so equal items get equal hashes.
     */
    override fun hashCode(): Int {
        var result = textId.hashCode()
        result = 31 * result + boldPartId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubTitleItemUIModel(" +
                "textId=$textId, " +
                "boldPartId=$boldPartId" +
                ")"
    }

    /**
     * Writes textId and then boldPartId. createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(textId)
        writeInt(boldPartId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubTitleItemUIModel> {
            override fun createFromParcel(parcel: Parcel) = SubTitleItemUIModel(
                textId = parcel.readInt(),
                boldPartId = parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<SubTitleItemUIModel>(size)
        }
    }
}
