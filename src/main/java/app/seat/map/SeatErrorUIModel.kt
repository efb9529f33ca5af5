/*
 * Holds a seat-map error row, tagged `ERROR_VIEW`. It also serves as an `ErrorUiModel`: its retry
 * and main-menu flags back the interface's action properties. Equality, hashing and the string
 * form are hand-written over all four constructor values. Parceling writes and reads them in the
 * same order.
 */
package app.seat.map

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.DrawableRes
import app.ssr.seat.ErrorUiModel
import com.renbefen.pegasus.R

class SeatErrorUIModel(
    override val message: CharSequence,
    @DrawableRes val iconResource: Int = R.drawable.ic_seat_error,
    val retryEnable: Boolean,
    val navigateHomeEnable: Boolean
) : SeatRowItem(SeatItemType.ERROR_VIEW), ErrorUiModel {

    override val actionTextRes: Int
        get() = iconResource

    override val isActionRetry: Boolean
        get() = retryEnable

    override val isActionMainMenu: Boolean
        get() = navigateHomeEnable

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every constructor value, matching the fields hashed in `hashCode`, so equal models
     * always hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeatErrorUIModel) return false

        if (message != other.message) return false
        if (iconResource != other.iconResource) return false
        if (retryEnable != other.retryEnable) return false
        if (navigateHomeEnable != other.navigateHomeEnable) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier fold over the same four values used in `equals`.
        var result = message.hashCode()
        result = 31 * result + iconResource.hashCode()
        result = 31 * result + retryEnable.hashCode()
        result = 31 * result + navigateHomeEnable.hashCode()
        return result
    }

    override fun toString(): String {
        return "SeatErrorUIModel(message=$message, iconResource=$iconResource, retryEnable=$retryEnable, navigateHomeEnable=$navigateHomeEnable)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Uses `TextUtils` so a styled `CharSequence` message is written with its spans, not just
        // as a plain `String`.
        TextUtils.writeToParcel(message, dest, flags)
        dest.writeInt(iconResource)
        dest.writeInt(if (retryEnable) 1 else 0)
        dest.writeInt(if (navigateHomeEnable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SeatErrorUIModel> {
            // Kotlin evaluates named arguments in the order written, so the reads run message,
            // icon, retry, home, the same order as `writeToParcel`. The default icon never applies
            // here because the icon is always read from the parcel.
            override fun createFromParcel(parcel: Parcel): SeatErrorUIModel {
                return SeatErrorUIModel(
                    message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    iconResource = parcel.readInt(),
                    retryEnable = parcel.readInt() != 0,
                    navigateHomeEnable = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SeatErrorUIModel?> = arrayOfNulls(size)
        }
    }
}
