/*
 * Builds the international baggage announcement, whose text depends only on whether bag drop is
 * active. When the flag is true, the message is the international drop-baggage text with its
 * duration inserted. When it is false, the message is the baggage-claim text with the claim
 * duration inserted. Either way, formatPairedText also gets the international no-baggage text and
 * the same duration string. No link is attached. The flag alone is parceled, written as 1 or 0.
 */
package announcement

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import app.localization.getString
import app.torrenor.formatPairedText
import com.renbefen.pegasus.R

internal class IntBaggageAnnouncement(private val bagDropActive: Boolean) : Announcement() {

    override fun buildMessage(): SpannableString? = if (bagDropActive) formatPairedText(getString(R.string.torreNor_announcement_intDropBaggage_message, getString(R.string.torreNor_announcement_intDropBaggageDuration_message)), getString(R.string.torreNor_announcement_intNoBaggage_message), getString(R.string.torreNor_announcement_intDropBaggageDuration_message))
    else formatPairedText(getString(R.string.torreNor_announcement_intBaggageClaim_message, getString(R.string.torreNor_announcement_intBaggageClaimDuration_message)), getString(R.string.torreNor_announcement_intNoBaggage_message), getString(R.string.torreNor_announcement_intBaggageClaimDuration_message))

    override val linkText: String?
        get() = null

    override val linkUrl: String?
        get() = null

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<IntBaggageAnnouncement> = object : Parcelable.Creator<IntBaggageAnnouncement> {
            override fun createFromParcel(parcel: Parcel): IntBaggageAnnouncement {
                // A nonzero int restores true, which mirrors the 1 or 0 written in writeToParcel.
                return IntBaggageAnnouncement(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<IntBaggageAnnouncement?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt((if (bagDropActive) 1 else 0))
    }
}
