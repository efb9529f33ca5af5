/*
 * A stateless singleton announcement about liquids in cabin baggage. Its message is the
 * cabin-liquid text with the maximum-liquid text inserted, and it is passed to formatText together
 * with that maximum-liquid string. No link is attached. Parceling writes a single 1, and reading
 * consumes it and returns the same object.
 */
package announcement

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import app.localization.getString
import app.torrenor.formatText
import com.renbefen.pegasus.R

internal object LiquidAnnouncement : Announcement() {

    override fun buildMessage(): SpannableString? = formatText(getString(R.string.torreNor_announcement_cabinLiquid_message, getString(R.string.torreNor_announcement_maxCabinLiquid_message)), getString(R.string.torreNor_announcement_maxCabinLiquid_message))

    override val linkText: String?
        get() = null

    override val linkUrl: String?
        get() = null

    @JvmField
    val CREATOR: Parcelable.Creator<LiquidAnnouncement> = object : Parcelable.Creator<LiquidAnnouncement> {
        override fun createFromParcel(parcel: Parcel): LiquidAnnouncement {
            // The value is ignored; it is read only to match what writeToParcel wrote.
            parcel.readInt()
            return LiquidAnnouncement
        }

        override fun newArray(size: Int): Array<LiquidAnnouncement?> {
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
