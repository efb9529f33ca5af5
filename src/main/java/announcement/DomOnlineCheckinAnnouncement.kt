/*
 * A stateless singleton announcement about domestic online check-in. Its message passes
 * formatReversedPairedText the check-in headline, then the detail text with the check-in close
 * duration inserted, then that duration string alone. Neither link text nor a link URL is
 * provided. Parceling writes one int, and reading discards it and returns this same object.
 */
package announcement

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import app.localization.getString
import app.torrenor.formatReversedPairedText
import com.renbefen.pegasus.R

internal object DomOnlineCheckinAnnouncement : Announcement() {

    override fun buildMessage(): SpannableString? = formatReversedPairedText(getString(R.string.torreNor_announcement_domOnlineCheckin_message), getString(R.string.torreNor_announcement_domOnlineCheckinDetail_message, getString(R.string.torreNor_announcement_domCheckinCloseDuration_message)), getString(R.string.torreNor_announcement_domCheckinCloseDuration_message))

    override val linkText: String?
        get() = null

    override val linkUrl: String?
        get() = null

    @JvmField
    val CREATOR: Parcelable.Creator<DomOnlineCheckinAnnouncement> = object : Parcelable.Creator<DomOnlineCheckinAnnouncement> {
        override fun createFromParcel(parcel: Parcel): DomOnlineCheckinAnnouncement {
            // Consumed only so the parcel stays aligned with the single int that writeToParcel
            // writes.
            parcel.readInt()
            return DomOnlineCheckinAnnouncement
        }

        override fun newArray(size: Int): Array<DomOnlineCheckinAnnouncement?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
