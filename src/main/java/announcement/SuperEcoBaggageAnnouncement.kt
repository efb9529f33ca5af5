/*
 * Supplies a fixed super-eco baggage announcement: a localized message embedding a baggage-limit
 * phrase with that phrase passed again to formatText, no link, and parceling as one shared
 * instance.
 */
package announcement

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import app.localization.LocalizedStrings
import app.torrenor.formatText
import com.renbefen.pegasus.R

object SuperEcoBaggageAnnouncement : Announcement() {
    @JvmField val CREATOR: Parcelable.Creator<SuperEcoBaggageAnnouncement> = ParcelCreator()
    /**
     * The limit phrase comes from the same resource both as the message's format argument and as
     * formatText's second argument.
     */
    override fun buildMessage(): SpannableString? =
            formatText(LocalizedStrings.getString(R.string.torreNor_announcement_superEcoBaggage_message,
                LocalizedStrings.getString(R.string.torreNor_announcement_superEcoBaggageLimit_message)),
                LocalizedStrings.getString(R.string.torreNor_announcement_superEcoBaggageLimit_message))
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

    class ParcelCreator : Parcelable.Creator<SuperEcoBaggageAnnouncement> {
        /**
         * Reads and discards the marker so the parcel stays aligned with writeToParcel, then
         * returns the singleton.
         */
        override fun createFromParcel(parcel: Parcel): SuperEcoBaggageAnnouncement {
            parcel.readInt()
            return SuperEcoBaggageAnnouncement
        }

        override fun newArray(size: Int): Array<SuperEcoBaggageAnnouncement?> {
            return arrayOfNulls(size)
        }
    }

}
