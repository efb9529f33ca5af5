/*
 * Parcelable holder for one optional Bundle of initial data. writeToParcel writes only that
 * bundle, and the CREATOR reads it back with this class's class loader, so the write and read must
 * stay in step. A null bundle round-trips as null.
 */
package app.di.myflights

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class MyFlightsUIModel(val initialData: Bundle?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(initialData)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyFlightsUIModel> = MyFlightsUIModelCreator()
    }

    private class MyFlightsUIModelCreator : Parcelable.Creator<MyFlightsUIModel> {
        override fun createFromParcel(parcel: Parcel): MyFlightsUIModel {
            return MyFlightsUIModel(parcel.readBundle(MyFlightsUIModel::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<MyFlightsUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
