/*
 * Wraps one RenvaNexItemUIModel as a nested Parcelable, which is read back with that model class's
 * class loader.
 */
package renvanex

import android.os.Parcel
import android.os.Parcelable

class RenvaNexItemWrapper(val renvaNexItemModel: RenvaNexItemUIModel) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(renvaNexItemModel, flags)
    }

    companion object CREATOR : Parcelable.Creator<RenvaNexItemWrapper> {
        override fun createFromParcel(parcel: Parcel): RenvaNexItemWrapper {
            // The wrapped model is never null on write, so the !! holds for parcels made by
            // writeToParcel.
            return RenvaNexItemWrapper(
                parcel.readParcelable<RenvaNexItemUIModel>(RenvaNexItemUIModel::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<RenvaNexItemWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
