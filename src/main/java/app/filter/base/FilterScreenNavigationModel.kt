/*
 * Wraps a single ScreenType as a Parcelable, storing the enum constant's name as a string.
 */
package app.filter.base

import android.os.Parcel
import android.os.Parcelable

data class FilterScreenNavigationModel(val from: ScreenType): Parcelable {
    /**
     * valueOf throws when the stored name matches no ScreenType constant, and !! throws when the
     * string is null.
     */
    constructor(parcel: Parcel) : this(
        ScreenType.valueOf(parcel.readString()!!)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(from.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterScreenNavigationModel> {
        override fun createFromParcel(parcel: Parcel): FilterScreenNavigationModel {
            return FilterScreenNavigationModel(parcel)
        }

        override fun newArray(size: Int): Array<FilterScreenNavigationModel?> {
            return arrayOfNulls(size)
        }
    }
}
