/*
 * Keeps the filter rows and the sorting-type string as view state that can be parcelled. The list
 * is written as a count followed by each item, then the string. When the view detaches, the kept
 * list is pushed back to that view.
 */
package app.filter.base

import android.os.Parcel
import android.os.Parcelable
import viewbase.ViewStateHolder

class FilterScreenState(
        var flightUIModelList: ArrayList<FilterTagUIModel> = ArrayList(),
        var selectedSortingType: String
) : ViewStateHolder<FilterView>(), Parcelable {

    /**
     * Reads in the same order writeToParcel writes: the size, then that many items, then the
     * string. A size of 0 gives an empty list. Any change to the write order must be mirrored
     * here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { size ->
                ArrayList<FilterTagUIModel>(size).apply {
                    repeat(size) { add(FilterTagUIModel.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readString()!!
    ) {

    }

    /**
     * After the base handling, the stored list is displayed on the detaching view and its change
     * is notified, whether or not the view is retained.
     */
    override fun onViewDetached(view: FilterView, retained: Boolean) {
        super.onViewDetached(view, retained)
        view.displayTags(flightUIModelList)
        view.notifyChanged()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(flightUIModelList.size)
        flightUIModelList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(selectedSortingType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterScreenState> {
        override fun createFromParcel(parcel: Parcel): FilterScreenState {
            return FilterScreenState(parcel)
        }

        override fun newArray(size: Int): Array<FilterScreenState?> {
            return arrayOfNulls(size)
        }
    }
}
