/*
 * Holds an optional booking identifier, masked email and phone, surname and booking number for a
 * restricted-booking OTP flow, as a parcelable member of OtpModel2. writeToParcel writes the five
 * nullable strings in declaration order. CREATOR reads them back in that same order, so the two
 * lists must change together. A null field is written and read back as null.
 */
package otp

import android.os.Parcel
import android.os.Parcelable

data class PnrRestrictedParameters(
    val pnrId: String? = null,
    val maskedEmail: String? = null,
    val maskedPhoneNumber: String? = null,
    val surname: String? = null,
    val pnrNo: String? = null,
) : OtpModel2() {
    override fun describeContents(): Int = 0

    /**
     * The parcel layout is these five strings in this exact order. Reordering here without
     * matching createFromParcel swaps values between properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(pnrId)
        writeString(maskedEmail)
        writeString(maskedPhoneNumber)
        writeString(surname)
        writeString(pnrNo)
    }

    override fun toString(): String =
        "OtpModelPnrRestrictedParameters(pnrId=$pnrId, maskedEmail=$maskedEmail, maskedPhoneNumber=$maskedPhoneNumber, surname=$surname, pnrNo=$pnrNo)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PnrRestrictedParameters> = object : Parcelable.Creator<PnrRestrictedParameters> {
            override fun createFromParcel(parcel: Parcel): PnrRestrictedParameters = with(parcel) {
                // The named arguments here do not pick the parcel positions. The call order of
                // readString does, so this order must follow writeToParcel.
                PnrRestrictedParameters(
                    pnrId = readString(),
                    maskedEmail = readString(),
                    maskedPhoneNumber = readString(),
                    surname = readString(),
                    pnrNo = readString(),
                )
            }

            override fun newArray(size: Int): Array<PnrRestrictedParameters?> = arrayOfNulls(size)
        }
    }
}
