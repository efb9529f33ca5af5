/*
 * Supplies a fixed Timatic announcement: a localized message embedding a click phrase with that
 * phrase passed again to formatText, a localized link text and URL, and parceling as one shared
 * instance.
 */
package announcement

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import app.localization.LocalizedStrings
import app.torrenor.formatText
import com.renbefen.pegasus.R

object TimaticAnnouncement : Announcement() {
    @JvmField val CREATOR: Parcelable.Creator<TimaticAnnouncement> = ParcelCreator()
    /**
     * The same click-message resource supplies both the message's format argument and formatText's
     * second argument.
     */
    override fun buildMessage(): SpannableString? =
            formatText(LocalizedStrings.getString(R.string.torreNor_announcement_timatic_message,
                LocalizedStrings.getString(R.string.torreNor_announcement_timatic_click_message)),
                LocalizedStrings.getString(R.string.torreNor_announcement_timatic_click_message))
    /**
     * Link text and URL are resolved through LocalizedStrings on every access rather than stored.
     */
    override val linkText: String?
        get() = LocalizedStrings.getString(R.string.torreNor_announcement_urlRedirection_message)
    override val linkUrl: String?
        get() = LocalizedStrings.getString(R.string.torreNor_timaticAnnouncement_url)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Singleton: only a marker is written, reading restores the shared instance
        dest.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<TimaticAnnouncement> {
        /**
         * Reads the marker only to consume what writeToParcel wrote, then returns the singleton.
         */
        override fun createFromParcel(parcel: Parcel): TimaticAnnouncement {
            parcel.readInt()
            return TimaticAnnouncement
        }

        override fun newArray(size: Int): Array<TimaticAnnouncement?> {
            return arrayOfNulls(size)
        }
    }
}
