/*
 * Holds an optional email and phone number, converts to and from api.dto.ContactInfo, and passes
 * between Android components as a Parcelable. writeToParcel and ContactInfoCreator share one
 * layout: the email string, then an int presence marker, then the PhoneNumber payload only when
 * the marker is 1.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

class ContactInfo2(
    val email: String? = null,
    val phoneNumber: PhoneNumber? = null
) : Parcelable {
    constructor(contactInfo: api.dto.ContactInfo) : this(
        email = contactInfo.email,
        phoneNumber = contactInfo.phoneNumber?.let { PhoneNumber(it) }
    )

    /**
     * Reverses the secondary constructor; a null phoneNumber stays null instead of being
     * converted.
     */
    fun toContactInfo(): api.dto.ContactInfo =
        api.dto.ContactInfo(
            email,
            phoneNumber?.toModel()
        )


    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactInfo2) return false

        if (this.email != other.email) return false
        if (this.phoneNumber != other.phoneNumber) return false

        return true
    }

    /**
     * With both fields null the hash is 0 * 31 + 0 = 0.
     */
    override fun hashCode(): Int = (this.email?.hashCode() ?: 0) * 31 + (this.phoneNumber?.hashCode() ?: 0)

    override fun toString(): String = "PGSContactInfo(email=$email, phoneNumber=$phoneNumber)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        if (phoneNumber == null) dest.writeInt(0) else {
            dest.writeInt(1)
            phoneNumber.writeToParcel(dest, flags)
        }
    }

    class ContactInfoCreator : Parcelable.Creator<ContactInfo2> {
        /**
         * The reads must follow writeToParcel's order, and any marker other than 0 makes a phone
         * number be read.
         */
        override fun createFromParcel(parcel: Parcel): ContactInfo2 = ContactInfo2(
            email = parcel.readString(),
            phoneNumber = if (parcel.readInt() == 0) null else PhoneNumber.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<ContactInfo2?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactInfo2> = ContactInfoCreator()
    }
}
