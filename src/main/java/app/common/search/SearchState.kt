/*
 * Holds the search text and the current result list, and can be written to and read from a Parcel.
 * When the view detaches, it shows the stored results again.
 */
package app.common.search

import android.os.Parcel
import android.os.Parcelable
import viewbase.ViewStateHolder

class SearchState(var searchText: String = "",
                  var resultList : ArrayList<SearchItem> = ArrayList())
    : ViewStateHolder<SearchView>(), Parcelable {

    class SearchStateCreator : Parcelable.Creator<SearchState> {
        override fun createFromParcel(parcel: Parcel) =
            with(parcel) {
                // Reads mirror writeToParcel: text, then the count, then that many SearchItem
                // records.
                val searchText = readString()
                val listSize = readInt()
                val list = ArrayList<SearchItem>(listSize)
                // Each item is read through SearchItem's creator, matching the writeToParcel calls
                // below, so both classes must keep the same field order.
                for (i in 0 until listSize)
                    list.add(SearchItem.CREATOR.createFromParcel(this))

                SearchState(searchText!!, list)
            }

        override fun newArray(size: Int): Array<SearchState?> =  arrayOfNulls(size)
    }

    override fun onViewDetached(view: SearchView, retained: Boolean) {
        super.onViewDetached(view, retained)
        // Passes updateState = false, unlike the presenter, which passes true.
        view.showItems(resultList, updateState = false)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(searchText)
            writeInt(resultList.size)
            resultList.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = SearchStateCreator()
    }
}
