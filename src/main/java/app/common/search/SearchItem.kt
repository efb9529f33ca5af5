/*
 * Defines one selectable search entry that can be written to and read from a Parcel. Its position
 * in the source list, text, optional Bundle and selection flag travel together. A fixed creator
 * rebuilds the entry by reading the fields in the same order they were written.
 */
package app.common.search

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class SearchItem(
    val originalIndex: Int,
    val text: String,
    val data: Bundle? = null,
    var selected: Boolean = false
) : Parcelable {
    class SearchItemCreator : Parcelable.Creator<SearchItem> {
        /**
         * Reads must follow the write order in writeToParcel: int, string, bundle, int.
         */
        override fun createFromParcel(parcel: Parcel): SearchItem =
            SearchItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readBundle(SearchItem::class.java.classLoader),
                parcel.readInt() != 0
            )
        override fun newArray(size: Int): Array<SearchItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(originalIndex)
            writeString(text)
            writeBundle(data)
            writeInt(if (selected) 1 else 0)
        }
    }

    override fun describeContents() = 0

    /**
     * All four fields take part, so an item whose selected flag was flipped no longer equals its
     * earlier copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchItem) return false
        if (originalIndex != other.originalIndex) return false
        if (text != other.text) return false
        if (data != other.data) return false
        if (selected != other.selected) return false
        return true
    }

    override fun hashCode(): Int {
        var result = originalIndex
        result = 31 * result + text.hashCode()
        // A null Bundle adds 0 to the hash, which matches equals treating two null data values as
        // equal.
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + selected.hashCode()
        return result
    }


    override fun toString(): String {
        return "SearchItem(originalIndex=$originalIndex, text=$text, data=$data, selected=$selected)"
    }

    companion object {

        /**
         * Wraps any Parcelable in a new Bundle under a fixed key, ready to pass as data.
         */
        inline fun <reified T : Parcelable> wrapInBundle(data: T) : Bundle =
            Bundle().apply {
                putParcelable("KEY_BUNDLE_DATA", data)
            }
        /**
         * Exposes CREATOR as a static Java field, where the Parcelable framework looks for it.
         */
        @JvmField
        val CREATOR = SearchItemCreator()
    }
}
