/*
 * Wraps a text for the assigned-info row. It is a plain class rather than a data class, so two
 * instances compare by identity, not by their text.
 */
package app.seat.map

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class SeatInformationUIModel(val informationText: CharSequence) : SeatRowItem(SeatItemType.ASSIGNED_INFO) {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // TextUtils writes the CharSequence in a form that keeps supported styling spans, and
        // CHAR_SEQUENCE_CREATOR below reads that same form back.
        TextUtils.writeToParcel(informationText, dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeatInformationUIModel> = SeatInformationCreator()

        class SeatInformationCreator : Parcelable.Creator<SeatInformationUIModel> {

            override fun createFromParcel(source: Parcel): SeatInformationUIModel = SeatInformationUIModel(
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<SeatInformationUIModel?> = arrayOfNulls(size)
        }
    }
}
