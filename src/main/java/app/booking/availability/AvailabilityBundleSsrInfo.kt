/*
 * Groups one SSR info text with its AdditionalInfoText entries and moves them through a Parcel.
 * The text goes first, then the entry count, then each entry written by its own writeToParcel. The
 * creator reads the text and count, then calls AdditionalInfoText.CREATOR that many times.
 */
package app.booking.availability

import android.os.Parcel
import android.os.Parcelable

data class AvailabilityBundleSsrInfo(
    val ssrInfoText: String,
    val additionalInfoTextList: List<AdditionalInfoText>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ssrInfoText)
        dest.writeInt(additionalInfoTextList.size)
        additionalInfoTextList.forEach {
            // Entries are written inline rather than through writeParcelable, so no class name
            // goes into the Parcel and the reader must call the matching creator directly.
            it.writeToParcel(dest, flags)
        }
    }

    class AvailabilityBundleSsrInfoCreator : Parcelable.Creator<AvailabilityBundleSsrInfo> {
        override fun createFromParcel(parcel: Parcel): AvailabilityBundleSsrInfo {
            return AvailabilityBundleSsrInfo(parcel.readString()!!, buildList {
                val additionalInfoTextWithStyleSpanList = parcel.readInt()
                repeat(additionalInfoTextWithStyleSpanList) {
                    add(AdditionalInfoText.CREATOR.createFromParcel(parcel))
                }
            })
        }

        override fun newArray(size: Int): Array<AvailabilityBundleSsrInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = AvailabilityBundleSsrInfoCreator()
    }
}
