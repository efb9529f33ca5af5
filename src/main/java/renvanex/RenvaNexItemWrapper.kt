package renvanex

import android.os.Parcel
import android.os.Parcelable

/**
 * Writes only the wrapped model's fields, with no header, so the creator can hand the parcel
 * straight to the model's own creator.
 */
class RenvaNexItemWrapper(val renvaNexItemModel: RenvaNexItemUIModel) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        renvaNexItemModel.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<RenvaNexItemWrapper> {
        override fun createFromParcel(parcel: Parcel): RenvaNexItemWrapper {
            return RenvaNexItemWrapper(
                RenvaNexItemUIModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RenvaNexItemWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
