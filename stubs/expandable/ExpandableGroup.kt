// Stands in for com.thoughtbot.expandablerecyclerview.models.ExpandableGroup, which the original
// build renamed into package expandable (the library on Maven Central is built on the old support
// RecyclerView): a group's title and its child items, Parcelable as the library's is.
package expandable

import android.os.Parcel
import android.os.Parcelable

open class ExpandableGroup<T>(val title: String?, val items: List<T>) : Parcelable {

    val itemCount: Int
        get() = items.size

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeList(items)
    }
}
