/*
 * Holds one subtitle string as a list row. Equality and hashing depend only on that text, and
 * parceling writes and reads just the string.
 */
package availability3

import android.os.Parcel
import android.os.Parcelable

class AvailabilitySubtitleUIModel(val subtitle: String) : Parcelable,
    AvailabilityItem {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subtitle)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailabilitySubtitleUIModel) return false

        if (subtitle != other.subtitle) return false

        return true
    }

    override fun hashCode(): Int {
        return subtitle.hashCode()
    }

    override fun toString(): String {
        return "AvailabilitySubtitleUIModel(subtitle=$subtitle)"
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailabilitySubtitleUIModel> =
            AvailabilitySubtitleUIModelCreator()
    }

    class AvailabilitySubtitleUIModelCreator :
        Parcelable.Creator<AvailabilitySubtitleUIModel> {


        override fun createFromParcel(parcel: Parcel): AvailabilitySubtitleUIModel {
            // subtitle is non-null, so the stored string is always present and the !! holds for
            // parcels written by writeToParcel.
            return AvailabilitySubtitleUIModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AvailabilitySubtitleUIModel?> =
            arrayOfNulls(size)

    }
}
