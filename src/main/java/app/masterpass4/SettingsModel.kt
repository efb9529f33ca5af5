/*
 * Carries three on/off settings, fingerprint plus SMS and email campaign consent, as a Parcelable.
 * The no-argument constructor snapshots current values from FingerprintPreferences and the
 * session's member profile. The three-argument one sets them directly and is what the parcel
 * creator uses to rebuild an instance. equals and hashCode cover all three flags, so instances
 * with matching flags compare equal.
 */
package app.masterpass4

import android.os.Parcel
import android.os.Parcelable
import app.fingerprint.FingerprintPreferences
import app.session.SessionManager2
import app.util4.BooleanUtils
import kotlin.jvm.JvmField

class SettingsModel : Parcelable {
    var fingerprintChecked: Boolean = false
    var smsChecked: Boolean = false
    var emailChecked: Boolean = false

    constructor(fingerprintChecked: Boolean, smsChecked: Boolean, emailChecked: Boolean) {
        this.fingerprintChecked = fingerprintChecked
        this.smsChecked = smsChecked
        this.emailChecked = emailChecked
    }
    
    constructor() {
        fingerprintChecked = FingerprintPreferences.isActivated
        // The safe-call chain gives null when the profile, its consent or the flag is absent, and
        // orFalse receives that null.
        smsChecked = BooleanUtils.orFalse(SessionManager2.memberProfile?.memberConsent?.loyaltyCampaignsSms)
        emailChecked = BooleanUtils.orFalse(SessionManager2.memberProfile?.memberConsent?.loyaltyCampaignsEmail)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsModel) return false

        if (fingerprintChecked != other.fingerprintChecked) return false
        if (smsChecked != other.smsChecked) return false
        if (emailChecked != other.emailChecked) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fingerprintChecked.hashCode()
        result = 31 * result + smsChecked.hashCode()
        result = 31 * result + emailChecked.hashCode()
        return result
    }

    override fun toString(): String {
        return "SettingsModel(fingerprintChecked=$fingerprintChecked, smsChecked=$smsChecked, " +
            "emailChecked=$emailChecked)"
    }

    /**
     * Each flag is written as 1 or 0 in fingerprint, SMS, email order, and createFromParcel reads
     * in that same order, because a parcel holds no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (fingerprintChecked) 1 else 0)
        parcel.writeInt(if (smsChecked) 1 else 0)
        parcel.writeInt(if (emailChecked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = SettingsModelCreator()
    }

    class SettingsModelCreator : Parcelable.Creator<SettingsModel> {
        override fun createFromParcel(parcel: Parcel): SettingsModel {
            // Arguments evaluate left to right, so reads of 1, 0, 1 rebuild fingerprint on, SMS
            // off, email on; any nonzero value counts as true.
            return SettingsModel(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SettingsModel?> {
            return arrayOfNulls(size)
        }

    }
}
