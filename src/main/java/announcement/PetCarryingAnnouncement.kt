/*
 * Supplies a fixed pet-carrying announcement: a localized message with a click phrase embedded and
 * that phrase passed again to formatText, a localized link text and URL, and parceling as one
 * shared instance.
 */
package announcement

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import app.localization.LocalizedStrings
import app.torrenor.formatText
import com.renbefen.pegasus.R

object PetCarryingAnnouncement : Announcement() {
    @JvmField val CREATOR: Parcelable.Creator<PetCarryingAnnouncement> = ParcelCreator()
    /**
     * The click phrase is looked up twice from the same resource: once as the message's format
     * argument and once as formatText's second argument.
     */
    override fun buildMessage(): SpannableString? =
            formatText(LocalizedStrings.getString(R.string.torreNor_announcement_petCarrying_message,
                LocalizedStrings.getString(R.string.torreNor_announcement_petCarryingClick_message)) ,
                LocalizedStrings.getString(R.string.torreNor_announcement_petCarryingClick_message))

    /**
     * Resolved through LocalizedStrings on each access, not cached.
     */
    override val linkText: String?
        get() = LocalizedStrings.getString(R.string.torreNor_announcement_urlRedirection_message)

    override val linkUrl: String?
        get() = LocalizedStrings.getString(R.string.torreNor_announcement_petCarrying_url)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Singleton: only a marker is written, reading restores the shared instance
        dest.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<PetCarryingAnnouncement> {
        /**
         * Consumes the marker only to stay aligned with writeToParcel, then hands back the
         * singleton.
         */
        override fun createFromParcel(parcel: Parcel): PetCarryingAnnouncement {
            parcel.readInt()
            return PetCarryingAnnouncement
        }

        override fun newArray(size: Int): Array<PetCarryingAnnouncement?> {
            return arrayOfNulls(size)
        }

    }
}
