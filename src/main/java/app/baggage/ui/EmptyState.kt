/*
 * Stateless baggage item that both screens return from createHeaderItem. Parceling writes one int,
 * and unparceling returns the same singleton.
 */
package app.baggage.ui

import android.os.Parcel
import android.os.Parcelable

object EmptyState : BaggageItem() {
    @JvmField
    val CREATOR: Parcelable.Creator<EmptyState> = EmptyStateCreator()

    override fun describeContents(): Int {
        return 0
    }

    // The singleton carries no state; a fixed marker value is written instead
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class EmptyStateCreator : Parcelable.Creator<EmptyState> {
        override fun createFromParcel(parcel: Parcel): EmptyState {
            return EmptyState.also {
                // The marker is read and discarded only to move the parcel past the int written
                // above.
                parcel.readInt()
            }
        }

        override fun newArray(size: Int): Array<EmptyState?> {
            return arrayOfNulls(size)
        }
    }
}
