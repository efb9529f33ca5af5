/*
 * Builds the domestic baggage announcement, whose text depends only on whether bag drop is active.
 * When bag drop is active, the message is the drop-baggage text with its duration inserted.
 * Otherwise it is the baggage-claim text with the claim duration inserted. In both cases
 * formatPairedText also receives the domestic no-baggage text and the same duration string on its
 * own. There is no link. The flag is the only parceled state and is written as 1 or 0.
 */
package announcement

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import app.localization.getString
import app.torrenor.formatPairedText
import com.renbefen.pegasus.R

internal class DomBaggageAnnouncement(private val bagDropActive: Boolean) : Announcement() {

    override fun buildMessage(): SpannableString? = if (bagDropActive) formatPairedText(getString(R.string.torreNor_announcement_domDropBaggage_message, getString(R.string.torreNor_announcement_domDropBaggageDuration_message)), getString(R.string.torreNor_announcement_domNoBaggage_message), getString(R.string.torreNor_announcement_domDropBaggageDuration_message))
    else formatPairedText(getString(R.string.torreNor_announcement_domBaggageClaim_message, getString(R.string.torreNor_announcement_domBaggageClaimDuration_message)), getString(R.string.torreNor_announcement_domNoBaggage_message), getString(R.string.torreNor_announcement_domBaggageClaimDuration_message))

    override val linkText: String?
        get() = null

    override val linkUrl: String?
        get() = null

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DomBaggageAnnouncement> = object : Parcelable.Creator<DomBaggageAnnouncement> {
            override fun createFromParcel(parcel: Parcel): DomBaggageAnnouncement {
                // Any nonzero int reads back as true, which matches the 1 or 0 written by
                // writeToParcel.
                return DomBaggageAnnouncement(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<DomBaggageAnnouncement?> {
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
