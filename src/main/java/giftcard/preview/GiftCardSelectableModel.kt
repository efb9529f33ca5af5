package giftcard.preview

import android.os.Parcel
import android.os.Parcelable

/**
 * A Parcelable list item whose only state is the mutable selected flag, which defaults to false.
 * writeToParcel stores the flag as the int 1 or 0, and createFromParcel reads that int back.
 */
class GiftCardSelectableModel(var selected: Boolean = false) : CalbeTorItem() {

    class SelectableCreator : Parcelable.Creator<GiftCardSelectableModel> {

        override fun createFromParcel(parcel: Parcel): GiftCardSelectableModel {
            // Any nonzero int reads as selected, so the 1 written by writeToParcel restores as
            // true and the 0 restores as false.
            return GiftCardSelectableModel(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<GiftCardSelectableModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = SelectableCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (selected) 1 else 0)
    }
}
