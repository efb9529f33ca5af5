/*
 * Carries a contact's name, phone and email between ContactPersonSummary and Android parcels. The
 * secondary constructor and toContact convert to and from the summary type, wrapping or unwrapping
 * the phone through PhoneNumber. writeToParcel and CREATOR must keep the same field order: name,
 * phone presence flag, phone body, email.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.ContactPersonSummary

class ContactInfo(
        var fullName: String? = "",
        var phoneNumber: PhoneNumber? = null,
        var email: String? = null) : Parcelable {


    constructor(contact: ContactPersonSummary) : this(
            contact.fullName,
            contact.phoneNumber?.let { app.model3.PhoneNumber(it) },
            contact.email)

    fun toContact(): ContactPersonSummary {
        return ContactPersonSummary(this.fullName, this.email, this.phoneNumber?.toModel())

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactInfo> = object : Parcelable.Creator<ContactInfo> {
            override fun createFromParcel(parcel: Parcel): ContactInfo = ContactInfo(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else PhoneNumber.Companion.CREATOR.createFromParcel(parcel),
                    parcel.readString())

            override fun newArray(size: Int): Array<ContactInfo?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fullName)
        with(dest) {
            // A 0 flag means no phone follows. A 1 flag is followed by the PhoneNumber's own
            // fields, which createFromParcel reads only when the flag is nonzero.
            phoneNumber.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }

        }
        dest.writeString(email)
    }

    override fun describeContents(): Int = 0
}
