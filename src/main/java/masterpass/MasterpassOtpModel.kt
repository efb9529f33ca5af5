/*
 * Holds a msisdn, a token and the linkCardToClientRequired flag, parcelable for passing in Bundles
 * and Intents, with value equality over all three fields.
 */
package masterpass

import android.os.Parcel
import android.os.Parcelable

class MasterpassOtpModel(val msisdn: String, val token: String, var linkCardToClientRequired: Boolean) : Parcelable {

    override fun describeContents() = 0

    fun getLinkToClient(): Boolean{
        return linkCardToClientRequired
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order must match createFromParcel: both strings first, then the flag as 1 or 0.
        with(dest) {
            writeString(msisdn)
            writeString(token)
            writeInt((if (linkCardToClientRequired) 1 else 0))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MasterpassOtpModel) return false

        if (msisdn != other.msisdn) return false
        if (token != other.token) return false
        if (linkCardToClientRequired != other.linkCardToClientRequired) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines all three fields with the usual multiplier of 31, consistent with equals.
        var result = msisdn.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + linkCardToClientRequired.hashCode()
        return result
    }

    override fun toString(): String {
        return "MasterpassOtpUIModel(msisdn=$msisdn, token=$token, linkCardToClientRequired=$linkCardToClientRequired)"
    }

    companion object CREATOR : Parcelable.Creator<MasterpassOtpModel> {

        /**
         * Reads in write order, and any nonzero int means true. The non-null assertions hold
         * because writeToParcel only writes the non-null fields.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) { MasterpassOtpModel(readString()!!, readString()!!, readInt() != 0) }

        override fun newArray(size: Int): Array<MasterpassOtpModel?> = arrayOfNulls(size)


    }
}
