/*
 * A stateless singleton announcement about domestic airport arrival. Its message is the arrival
 * text with the suggested arrival time inserted, and it is passed to formatText along with that
 * time string on its own. No link text or URL is attached. Parceling writes a single 1, and
 * reading consumes that int and returns the same object.
 */
package announcement

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import app.localization.getString
import app.torrenor.formatText
import com.renbefen.pegasus.R

internal object DomArrivalAnnouncement : Announcement() {

    override fun buildMessage(): SpannableString? = formatText(getString(R.string.torreNor_announcement_domAirportArrival_message, getString(R.string.torreNor_announcement_domSuggestedArrivalTime_message)), getString(R.string.torreNor_announcement_domSuggestedArrivalTime_message))

    override val linkText: String?
        get() = null

    override val linkUrl: String?
        get() = null

    @JvmField
    val CREATOR: Parcelable.Creator<DomArrivalAnnouncement> = object : Parcelable.Creator<DomArrivalAnnouncement> {
        override fun createFromParcel(parcel: Parcel): DomArrivalAnnouncement {
            // Read only to keep the parcel position in step with writeToParcel; the value is
            // ignored.
            parcel.readInt()
            return DomArrivalAnnouncement
        }

        override fun newArray(size: Int): Array<DomArrivalAnnouncement?> {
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
