/*
 * Holds five boolean flags and implements Parcelable by hand. Each flag is written as an int, 1 or
 * 0.
 */
package app.torrenor

import android.os.Parcel
import android.os.Parcelable

data class TorreNorAnnouncementHelperModel(
    val domestic: Boolean,
    val hasXBAG: Boolean,
    val openFlight: Boolean,
    val hasChild: Boolean,
    val flightCancelled: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the constructor-argument order in createFromParcel. Reordering
     * either one silently swaps flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (domestic) 1 else 0)
        dest.writeInt(if (hasXBAG) 1 else 0)
        dest.writeInt(if (openFlight) 1 else 0)
        dest.writeInt(if (hasChild) 1 else 0)
        dest.writeInt(if (flightCancelled) 1 else 0)
    }

    /**
     * The companion is named CREATOR so that the class exposes the static CREATOR field that
     * Android needs to unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<TorreNorAnnouncementHelperModel> {
        override fun createFromParcel(parcel: Parcel): TorreNorAnnouncementHelperModel {
            // Any non-zero int reads back as true.
            return (parcel.run {
                TorreNorAnnouncementHelperModel(
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0
                )
            })
        }

        override fun newArray(size: Int): Array<TorreNorAnnouncementHelperModel?> {
            return arrayOfNulls(size)
        }
    }
}
