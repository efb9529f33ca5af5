/*
 * Carries a no-baggage error message that a view can show through the ErrorUiModel contract, with
 * flags for its retry and main-menu actions. By default retry is on and main menu is off. It is
 * parceled as a character sequence followed by three ints.
 */
package app.baggage.ui

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ssr.seat.ErrorUiModel
import com.renbefen.pegasus.R

class NoBaggageMessage(
    override val message: CharSequence,
    private val iconResource: Int = R.drawable.ic_no_baggage,
    private val retryEnable: Boolean = true,
    private val navigateHomeEnable: Boolean = false
) : BaggageItem(), ErrorUiModel {

    override val isActionRetry: Boolean
        get() = retryEnable

    override val isActionMainMenu: Boolean
        get() = navigateHomeEnable

    override val actionTextRes: Int
        get() = iconResource

    override fun describeContents(): Int = 0

    /**
     * The text goes first, then the icon id, then each flag as 1 or 0; CREATOR reads them back in
     * this same order, so both sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(message, parcel, flags)
        parcel.writeInt(iconResource)
        parcel.writeInt(if (retryEnable) 1 else 0)
        parcel.writeInt(if (navigateHomeEnable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NoBaggageMessage> {
            override fun createFromParcel(parcel: Parcel) = NoBaggageMessage(
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<NoBaggageMessage?> = arrayOfNulls(size)
        }
    }
}
