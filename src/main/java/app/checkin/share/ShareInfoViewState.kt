/*
 * Holds two pieces of screen state and carries them through a Parcel as two ints, with the Boolean
 * flag stored as 1 or 0.
 */
package app.checkin.share

import android.os.Parcel
import android.os.Parcelable
import viewbase.ViewStateHolder

data class ShareInfoViewState(var itemIndexForPhoneNumberAreaCode: Int = -1, var allUserUseSameInformation: Boolean = false) : ViewStateHolder<ShareBarcodeView>(), Parcelable {

    class ShareInfoViewStateCreator : Parcelable.Creator<ShareInfoViewState> {
        override fun newArray(size: Int): Array<ShareInfoViewState?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ShareInfoViewState {
            // Reads in the same order writeToParcel writes: index first, then the flag, where any
            // nonzero int counts as true.
            return ShareInfoViewState(parcel.readInt(), parcel.readInt() != 0)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemIndexForPhoneNumberAreaCode)
        dest.writeInt(if (allUserUseSameInformation) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShareInfoViewState> = ShareInfoViewState.ShareInfoViewStateCreator()
    }

}
