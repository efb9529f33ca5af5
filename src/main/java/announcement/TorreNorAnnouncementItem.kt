/*
 * Represents one announcement ready to show: its AnnouncementType, styled text, optional URL and
 * optional dialog message, with value equality and Parcel support. writeToParcel and the Parcel
 * constructor exchange the four fields in the same order, and CREATOR routes unparceling through
 * that constructor.
 */
package announcement

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.TextUtils

class TorreNorAnnouncementItem(
    val announcementType: AnnouncementType,
    val announcementText: SpannableString?,
    val url: String? = null,
    val dialogMessage: String? = null,
) : Parcelable {
    /**
     * Reads in write order: type ordinal, text, url, then dialogMessage. A text that comes back as
     * some CharSequence other than SpannableString becomes null through as?.
     */
    constructor(source: Parcel) : this(
        AnnouncementType.values()[source.readInt()],
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source) as? SpannableString,
        source.readString(),
        source.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TorreNorAnnouncementItem) return false

        if (announcementType != other.announcementType) return false
        if (announcementText != other.announcementText) return false
        if (url != other.url) return false
        if (dialogMessage != other.dialogMessage) return false

        return true
    }

    /**
     * Combines the same four fields that equals compares, with null counting as 0, so equal items
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = announcementType.hashCode()
        result = 31 * result + (announcementText?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (dialogMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TorreNorAnnouncementItemModel(announcementType=$announcementType, announcementText=$announcementText, url=$url, dialogMessage=$dialogMessage)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The type is stored by ordinal, so reordering AnnouncementType constants changes what a
        // parcel's number means. A number outside values() makes the indexing in the reading
        // constructor throw.
        dest.writeInt(announcementType.ordinal)
        TextUtils.writeToParcel(announcementText, dest, flags)
        dest.writeString(url)
        dest.writeString(dialogMessage)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorreNorAnnouncementItem> = object : Parcelable.Creator<TorreNorAnnouncementItem> {
            override fun createFromParcel(source: Parcel): TorreNorAnnouncementItem = TorreNorAnnouncementItem(source)
            override fun newArray(size: Int): Array<TorreNorAnnouncementItem?> = arrayOfNulls(size)
        }
    }
}
