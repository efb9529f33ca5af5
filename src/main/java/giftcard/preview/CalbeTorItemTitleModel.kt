/*
 * A Parcelable list item carrying a title and a subtitle. writeToParcel writes the title first,
 * then the subtitle, and createFromParcel reads them back in that same order, so the two must
 * change together. Equality compares both strings, and hashCode combines the same two fields, so
 * it stays consistent with equals.
 */
package giftcard.preview

import android.os.Parcel
import android.os.Parcelable

class CalbeTorItemTitleModel(val title: String, val subtitle: String) : CalbeTorItem() {

    class TitleModelCreator : Parcelable.Creator<CalbeTorItemTitleModel> {
        override fun createFromParcel(parcel: Parcel): CalbeTorItemTitleModel {
            // The `!!` throws if a null string was written; because both properties are non-null,
            // writeToParcel never writes one.
            return CalbeTorItemTitleModel(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CalbeTorItemTitleModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where Android looks for a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR = TitleModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }

        if (obj !is CalbeTorItemTitleModel) {
            return false
        }

        if (title != obj.title) {
            return false
        }

        if (subtitle != obj.subtitle) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Standard 31-multiplier combination, for example with title hash 2 and subtitle hash 5
        // the result is 31*2+5=67.
        result = 31 * result + subtitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "CalbeTorItemTitleModel(title=$title, subtitle=$subtitle)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
    }
}
