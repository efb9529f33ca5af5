/*
 * Holds a point amount and a recipient's name, surname, phone and optional email as a parcelable
 * member of OtpModel2. writeToParcel writes the five values as strings, and CREATOR reads them
 * back in the same order. Only recipientEmail may be null, so it is the one field read without a
 * non-null assertion.
 */
package otp

import android.os.Parcel
import android.os.Parcelable

data class CalneZoParameters(
    val pointAmount: String,
    val recipientName: String,
    val recipientSurname: String,
    val recipientPhoneNumber: String,
    val recipientEmail: String? = null
) : OtpModel2() {
    override fun describeContents(): Int = 0

    /**
     * The field order written here must match the reads in createFromParcel. Inserting a field in
     * the middle shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(pointAmount)
        writeString(recipientName)
        writeString(recipientSurname)
        writeString(recipientPhoneNumber)
        writeString(recipientEmail)
    }

    override fun toString(): String =
        "OtpModelCalneZoParameters(pointAmount=$pointAmount, recipientName=$recipientName, recipientSurname=$recipientSurname, recipientPhoneNumber=$recipientPhoneNumber, recipientEmail=$recipientEmail)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalneZoParameters> = object : Parcelable.Creator<CalneZoParameters> {
            override fun createFromParcel(parcel: Parcel): CalneZoParameters = with(parcel) {
                // The first four reads use !!, so a parcel holding null in any of those positions
                // throws NullPointerException instead of building an object.
                CalneZoParameters(
                    pointAmount = readString()!!,
                    recipientName = readString()!!,
                    recipientSurname = readString()!!,
                    recipientPhoneNumber = readString()!!,
                    recipientEmail = readString()
                )
            }

            override fun newArray(size: Int): Array<CalneZoParameters?> = arrayOfNulls(size)
        }
    }
}
