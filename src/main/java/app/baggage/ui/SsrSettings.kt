/*
 * Holds three mutable flags for a baggage item and parcels each as an int, 1 for true and 0 for
 * false. The creator reads them back in the same order, treating any non-zero value as true.
 */
package app.baggage.ui

import android.os.Parcel
import android.os.Parcelable

class SsrSettings(
    var enabled: Boolean = false,
    var skipNext: Boolean = false,
    var disabledSsr: Boolean = false
) : BaggageItem() {
    override fun describeContents(): Int = 0

    /**
     * Kotlin evaluates named arguments in the order written, so this write order must match
     * createFromParcel. Reordering either side swaps flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeInt(if (skipNext) 1 else 0)
        dest.writeInt(if (disabledSsr) 1 else 0)
    }

    class SsrSettingsCreator : Parcelable.Creator<SsrSettings> {
        override fun createFromParcel(parcel: Parcel): SsrSettings? {
            // For example, ints 1, 0, 1 give enabled true, skipNext false and disabledSsr true.
            return SsrSettings(
                enabled = parcel.readInt() != 0,
                skipNext = parcel.readInt() != 0,
                disabledSsr = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SsrSettings?>? {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = SsrSettingsCreator()
    }
}
