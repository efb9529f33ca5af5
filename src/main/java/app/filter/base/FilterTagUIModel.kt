/*
 * Pairs a FlightTag with a mutable selection flag and makes the pair Parcelable. The tag is
 * written as a nested parcelable and the flag as 1 or 0.
 */
package app.filter.base

import android.os.Parcel
import android.os.Parcelable
import app.model3.FlightTag

data class FilterTagUIModel(
        val filterTag: FlightTag,
        var selected: Boolean): Parcelable {
    /**
     * Reads in the same order writeToParcel writes. Any nonzero int counts as selected, and !!
     * throws if the tag was written as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(FilterTagUIModel::class.java.classLoader)!!,
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(filterTag, flags)
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterTagUIModel> {
        override fun createFromParcel(parcel: Parcel): FilterTagUIModel {
            return FilterTagUIModel(parcel)
        }

        override fun newArray(size: Int): Array<FilterTagUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
