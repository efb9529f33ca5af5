/*
 * A stateless singleton announcement about carrying a wheelchair, and among the announcements here
 * the only one that exposes a link. Its message inserts the wheelchair-click text into the
 * carrying text and also passes that click string to formatText. Parceling writes one int, which
 * is discarded on read in favour of the same object.
 */
package announcement

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import app.localization.getString
import app.torrenor.formatText
import com.renbefen.pegasus.R

internal object WheelChairAnnouncement : Announcement() {

    override fun buildMessage(): SpannableString? = formatText(getString(R.string.torreNor_announcement_wheelChairCarrying_message, getString(R.string.torreNor_announcement_wheelChairClick_message)), getString(R.string.torreNor_announcement_wheelChairClick_message))

    @JvmField
    val CREATOR: Parcelable.Creator<WheelChairAnnouncement> = object : Parcelable.Creator<WheelChairAnnouncement> {
        override fun createFromParcel(parcel: Parcel): WheelChairAnnouncement {
            parcel.readInt()
            return WheelChairAnnouncement
        }

        override fun newArray(size: Int): Array<WheelChairAnnouncement?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    /**
     * Unlike the other announcements, both link properties are non-null and are looked up again on
     * every read rather than stored.
     */
    override val linkUrl: String
        get() = getString(R.string.torreNor_announcement_wheelChair_url)

    override val linkText: String
        get() = getString(R.string.torreNor_announcement_urlRedirection_message)
}
