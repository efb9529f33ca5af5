/*
 * Supplies a fixed child-document announcement. Its localized message embeds an arrival-time
 * phrase and a click phrase, and both are handed again to formatTextWithTwoParams. It also has a
 * localized link text and URL, and parceling stores only a marker that restores the single shared
 * object.
 */
package announcement

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import app.localization.LocalizedStrings
import app.torrenor.formatTextWithTwoParams
import com.renbefen.pegasus.R

object ChildDocumentAnnouncement : Announcement() {
    @JvmField val CREATOR: Parcelable.Creator<ChildDocumentAnnouncement> = ParcelCreator()
    /**
     * Both phrases are fetched in the same order for the message's format arguments and for
     * formatTextWithTwoParams: arrival time first, click phrase second.
     */
    override fun buildMessage(): SpannableString? =
            formatTextWithTwoParams(LocalizedStrings.getString(R.string.torreNor_announcement_childReqDoc_message,
                LocalizedStrings.getString(R.string.torreNor_announcement_childAirportArrTime_message),
                LocalizedStrings.getString(R.string.torreNor_announcement_childAirportArrClick_message)),
                LocalizedStrings.getString(R.string.torreNor_announcement_childAirportArrTime_message),
                LocalizedStrings.getString(R.string.torreNor_announcement_childAirportArrClick_message))

    /**
     * Link text and URL are resolved through LocalizedStrings on each access rather than stored.
     */
    override val linkText: String?
        get() = LocalizedStrings.getString(R.string.torreNor_announcement_urlRedirection_message)
    override val linkUrl: String?
        get() = LocalizedStrings.getString(R.string.torreNor_announcement_childAirportArr_url)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Singleton: only a marker is written, reading restores the shared instance
        dest.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<ChildDocumentAnnouncement> {
        /**
         * Reads the marker to keep the parcel position in step with writeToParcel, then returns
         * the singleton.
         */
        override fun createFromParcel(parcel: Parcel): ChildDocumentAnnouncement {
            parcel.readInt()
            return ChildDocumentAnnouncement
        }

        override fun newArray(size: Int): Array<ChildDocumentAnnouncement?> {
            return arrayOfNulls(size)
        }

    }
}
