/*
 * Holds one indicator step (image resource, numeric state, completed flag) and flattens it to a
 * Parcel as three ints. CREATOR reads them back in the same order, treating any nonzero third int
 * as completed, so reordering writeToParcel needs the matching change in createFromParcel.
 */
package pegasus.ui.indicator

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.callback.IndicatorItemModel

data class GiftCardIndicatorModel(
        @DrawableRes val imageRes: Int,
        var state: Int,
        var completed: Boolean = false) : IndicatorItemModel, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(imageRes)
        dest.writeInt(state)
        dest.writeInt(if (completed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftCardIndicatorModel> {
            override fun createFromParcel(parcel: Parcel): GiftCardIndicatorModel {
                return GiftCardIndicatorModel(parcel.readInt(), parcel.readInt(),
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<GiftCardIndicatorModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
