/*
 * Holds the optional identifiers of a flight booking and its masked email and phone, for an OTP
 * flow that adds a flight, as a parcelable member of the sealed OtpModel2 hierarchy. writeToParcel
 * writes the six fields as strings, and CREATOR rebuilds the object by reading them back one by
 * one. Any field may be null: readString returns null where null was written.
 */
package otp

import android.os.Parcel
import android.os.Parcelable

data class AddFlightParameters(
    val pnrId: String? = null,
    val eTicketNumber: String? = null,
    val maskedEmail: String? = null,
    val maskedPhoneNumber: String? = null,
    val surname: String? = null,
    val pnrNo: String? = null,
) : OtpModel2() {
    override fun describeContents(): Int = 0

    /**
     * The write order is the parcel layout. createFromParcel must read the fields in exactly this
     * order, or every later field lands in the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(pnrId)
        writeString(eTicketNumber)
        writeString(maskedEmail)
        writeString(maskedPhoneNumber)
        writeString(surname)
        writeString(pnrNo)
    }

    override fun toString(): String =
        "OtpModelAddFlightParameters(pnrId=$pnrId, eTicketNumber=$eTicketNumber, maskedEmail=$maskedEmail, maskedPhoneNumber=$maskedPhoneNumber, surname=$surname, pnrNo=$pnrNo)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddFlightParameters> = object : Parcelable.Creator<AddFlightParameters> {
            override fun createFromParcel(parcel: Parcel): AddFlightParameters = with(parcel) {
                // The reads mirror writeToParcel position by position. For example, the fifth
                // string read becomes surname because surname was written fifth.
                AddFlightParameters(
                    pnrId = readString(),
                    eTicketNumber = readString(),
                    maskedEmail = readString(),
                    maskedPhoneNumber = readString(),
                    surname = readString(),
                    pnrNo = readString(),
                )
            }

            override fun newArray(size: Int): Array<AddFlightParameters?> = arrayOfNulls(size)
        }
    }
}
