/*
 * Holds a list of CalbeTorItem models as view state for GiftCardSelectionView and flattens it into
 * a Parcel. writeToParcel writes the item count followed by each item, and CREATOR reads the same
 * count and items back in the same order to rebuild the holder.
 */
package calbetor

import android.os.Parcel
import android.os.Parcelable
import giftcard.preview.CalbeTorItem
import viewbase.ViewStateHolder

class CalbeTorItems() : ViewStateHolder<GiftCardSelectionView>(), Parcelable {

    var models: List<CalbeTorItem> = emptyList()

    constructor(models: List<CalbeTorItem>) : this() {
        this.models = models
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(models) {
            dest.writeInt(size)
            forEach {
                dest.writeParcelable(it, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalbeTorItems> {
            override fun createFromParcel(source: Parcel): CalbeTorItems {
                val size = source.readInt()
                // The list is typed nullable because readParcelable may return null. The cast
                // below treats every entry as non-null.
                val list = ArrayList<CalbeTorItem?>(size)
                repeat(size) {
                    list.add(source.readParcelable<CalbeTorItem>(CalbeTorItems::class.java.classLoader))
                }

                @Suppress("UNCHECKED_CAST")
                return CalbeTorItems(list as List<CalbeTorItem>)
            }

            override fun newArray(size: Int): Array<CalbeTorItems?> {
                return Array(size) { null }
            }
        }
    }
}
