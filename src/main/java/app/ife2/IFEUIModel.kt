/*
 * Parcelable wrapper around an optional IFE availability response, stored as a single nested
 * parcelable.
 */
package app.ife2

import android.os.Parcel
import android.os.Parcelable
import app.model3.IfeAvailabilityResponse as IfeAvailabilityData

data class IFEUIModel(val data: IfeAvailabilityData? = null) : Parcelable {

    class IfeUiModelCreator : Parcelable.Creator<IFEUIModel> {
        override fun createFromParcel(p: Parcel): IFEUIModel {
            // This class's loader rebuilds the nested response; a null written by writeToParcel
            // reads back as null.
            return IFEUIModel(p.readParcelable(IFEUIModel::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<IFEUIModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IFEUIModel> = IfeUiModelCreator()
    }
}
