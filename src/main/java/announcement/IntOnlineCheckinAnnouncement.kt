/*
 * A stateless singleton announcement about international online check-in. Its message hands
 * formatReversedPairedText the check-in headline, then the detail text with the international
 * check-in close duration inserted, then that duration string by itself. It has no link text or
 * URL. Parceling writes one int, and reading discards it in favour of this same object.
 */
package announcement

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import app.localization.getString
import app.torrenor.formatReversedPairedText
import com.renbefen.pegasus.R

internal object IntOnlineCheckinAnnouncement : Announcement() {

    override fun buildMessage(): SpannableString? = formatReversedPairedText(getString(R.string.torreNor_announcement_intOnlineCheckin_message), getString(R.string.torreNor_announcement_intOnlineCheckinDetail_message, getString(R.string.torreNor_announcement_intCheckinCloseDuration_message)), getString(R.string.torreNor_announcement_intCheckinCloseDuration_message))

    override val linkText: String?
        get() = null

    override val linkUrl: String?
        get() = null

    @JvmField
    val CREATOR: Parcelable.Creator<IntOnlineCheckinAnnouncement> = object : Parcelable.Creator<IntOnlineCheckinAnnouncement> {
        override fun createFromParcel(parcel: Parcel): IntOnlineCheckinAnnouncement {
            // The int is read only to stay aligned with writeToParcel; its value is never used.
            parcel.readInt()
            return IntOnlineCheckinAnnouncement
        }

        override fun newArray(size: Int): Array<IntOnlineCheckinAnnouncement?> {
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
