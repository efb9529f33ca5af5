/*
 * Supplies a fixed airport-arrival announcement: a localized message with the
 * suggested-arrival-time phrase embedded and that phrase passed again to formatText, no link, and
 * parceling as one shared instance.
 */
package announcement

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import app.localization.LocalizedStrings
import app.torrenor.formatText
import com.renbefen.pegasus.R

object AirportArrivalAnnouncement : Announcement() {
    @JvmField val CREATOR: Parcelable.Creator<AirportArrivalAnnouncement> = ParcelCreator()
    /**
     * The suggested-arrival-time phrase is fetched twice from the same resource: once as the
     * message's format argument and once as formatText's second argument.
     */
    override fun buildMessage(): SpannableString? =
            formatText(LocalizedStrings.getString(R.string.torreNor_announcement_intAirportArrival_message,
                LocalizedStrings.getString(R.string.torreNor_announcement_intSuggestedArrivalTime_message)),
                LocalizedStrings.getString(R.string.torreNor_announcement_intSuggestedArrivalTime_message))
    /**
     * Null link text and URL leave this announcement without a link.
     */
    override val linkText: String?
        get() = null

    override val linkUrl: String?
        get() = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Singleton: only a marker is written, reading restores the shared instance
        dest.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<AirportArrivalAnnouncement> {
        /**
         * The marker int is read and ignored only to consume what writeToParcel wrote. The shared
         * object is returned, not a new one.
         */
        override fun createFromParcel(parcel: Parcel): AirportArrivalAnnouncement {
            parcel.readInt()
            return AirportArrivalAnnouncement
        }

        override fun newArray(size: Int): Array<AirportArrivalAnnouncement?> {
            return arrayOfNulls(size)
        }

    }
}
