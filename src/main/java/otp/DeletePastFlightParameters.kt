/*
 * Holds an optional booking identifier and masked contact details for an OTP flow that deletes a
 * past flight. It is parcelable under OtpModel2. writeToParcel writes the three nullable strings
 * in declaration order. CREATOR reads them back in that same order, and a null written string
 * comes back as null.
 */
package otp

import android.os.Parcel
import android.os.Parcelable

data class DeletePastFlightParameters(
    val pnrId: String? = null,
    val maskedEmail: String? = null,
    val maskedPhoneNumber: String? = null
) : OtpModel2() {
    override fun describeContents(): Int = 0

    /**
     * The parcel layout is these three strings in this order, and createFromParcel depends on it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(pnrId)
        writeString(maskedEmail)
        writeString(maskedPhoneNumber)
    }

    override fun toString(): String =
        "OtpModelDeletePastFlightParameters(pnrId=$pnrId, maskedEmail=$maskedEmail, maskedPhoneNumber=$maskedPhoneNumber)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeletePastFlightParameters> = object : Parcelable.Creator<DeletePastFlightParameters> {
            override fun createFromParcel(parcel: Parcel): DeletePastFlightParameters = with(parcel) {
                DeletePastFlightParameters(
                    pnrId = readString(),
                    maskedEmail = readString(),
                    maskedPhoneNumber = readString()
                )
            }

            override fun newArray(size: Int): Array<DeletePastFlightParameters?> = arrayOfNulls(size)
        }
    }
}
