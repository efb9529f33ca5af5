/*
 * Holds a person's contact details and two notification choices, passes them between Android
 * components through a Parcel, and converts them to the api.dto form. The parcel layout is three
 * strings, then the nested phone number, then the two booleans as ints, and the creator must read
 * in exactly that order. Equality and hashing cover all six fields.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

class ContactInformation(
    val name: String,
    val surname: String,
    val email: String,
    val phoneNumber: PhoneNumber,
    val smsSelected: Boolean,
    val emailSelected: Boolean
) : Parcelable {

    class ContactInformationCreator : Parcelable.Creator<ContactInformation> {
        override fun newArray(size: Int) = arrayOfNulls<ContactInformation?>(size)

        /**
         * Reads mirror writeToParcel's order; the !! throws if a string came back null.
         */
        override fun createFromParcel(parcel: Parcel) = ContactInformation(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            PhoneNumber.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(surname)
        dest.writeString(email)
        phoneNumber.writeToParcel(dest, flags)
        // Booleans go out as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (smsSelected) 1 else 0)
        dest.writeInt(if (emailSelected) 1 else 0)
    }

    override fun describeContents() = 0

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is ContactInformation) return false
        if (name != other.name) return false
        if (surname != other.surname) return false
        if (email != other.email) return false
        if (phoneNumber != other.phoneNumber) return false
        if (smsSelected != other.smsSelected) return false
        if (emailSelected != other.emailSelected) return false
        return true
    }

    /**
     * Each field is mixed in with a multiplier of 31, using the same fields equals compares, so
     * equal objects give equal hashes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + surname.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + smsSelected.hashCode()
        result = 31 * result + emailSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "PGSContactInformation(name=$name, surname=$surname, email=$email, phoneNumber=$phoneNumber, smsSelected=$smsSelected, emailSelected=$emailSelected)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactInformation> = ContactInformationCreator()
    }

    /**
     * Passes emailSelected in the fifth argument position and smsSelected in the sixth.
     */
    fun toDomainModel() = api.dto.ContactInformation(name, surname, email, phoneNumber.toModel(), emailSelected, smsSelected)
}
