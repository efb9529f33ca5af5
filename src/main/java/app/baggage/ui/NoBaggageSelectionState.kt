/*
 * Holds whether the no-baggage selection is checked, as saved state for an SsrBaggageView. It is
 * parceled as a single int, where 1 means checked and any other value reads back as unchecked.
 */
package app.baggage.ui

import android.os.Parcel
import android.os.Parcelable
import viewbase.ViewStateHolder

class NoBaggageSelectionState(
    var noBaggageSelectionChecked: Boolean = false
) : ViewStateHolder<SsrBaggageView>() {

    override fun describeContents(): Int = 0

    /**
     * Keep in step with createFromParcel, which reads exactly this one int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (noBaggageSelectionChecked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NoBaggageSelectionState> {
            override fun createFromParcel(parcel: Parcel) = NoBaggageSelectionState(
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<NoBaggageSelectionState?> = arrayOfNulls(size)
        }
    }
}
