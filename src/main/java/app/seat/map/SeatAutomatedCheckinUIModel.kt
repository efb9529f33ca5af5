/*
 * Holds the automated check-in notice row, an int and a message string, and writes them to a
 * Parcel in that order. The creator reads them back in the same order and requires the message to
 * be non-null.
 */
package app.seat.map

import android.os.Parcel
import android.os.Parcelable

data class SeatAutomatedCheckinUIModel(val messageImage: Int, val message: String) : SeatRowItem(SeatItemType.AUTOMATED_CHECKIN_INFO) {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(messageImage)
        dest.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeatAutomatedCheckinUIModel> = SeatAutomatedCheckinCreator()

        class SeatAutomatedCheckinCreator : Parcelable.Creator<SeatAutomatedCheckinUIModel> {
            override fun createFromParcel(source: Parcel) = SeatAutomatedCheckinUIModel(source.readInt(), source.readString()!!)
            override fun newArray(size: Int): Array<SeatAutomatedCheckinUIModel?> = arrayOfNulls(size)
        }
    }

}
