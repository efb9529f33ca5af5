/*
 * Holds the editable details of a gift-card contact person and converts them to and from
 * api.dto.GiftContactPerson, with the phone converted through PhoneInfo. In its Parcel form it
 * writes name, surname, email, then the phone's own fields, and createFromParcel must read them in
 * that same order.
 */
package app.giftcard3

import android.os.Parcel
import android.os.Parcelable
import app.model3.PhoneNumber as PhoneInfo

data class GiftContactPerson(
    var name: String = "",
    var surname: String = "",
    var email: String = "",
    var phoneNumber: PhoneInfo = PhoneInfo()
) : Parcelable {
    constructor(
        contactPerson: api.dto.GiftContactPerson
    ) : this(
        name = contactPerson.name,
        surname = contactPerson.surname,
        email = contactPerson.email,
        phoneNumber = PhoneInfo(contactPerson.phoneNumber)
    )

    fun toDto() = api.dto.GiftContactPerson(
        name = name,
        surname = surname,
        email = email,
        phoneNumber = phoneNumber.toModel()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PGSGiftContactPerson(name=$name, surname=$surname, email=$email, phoneNumber=$phoneNumber)"
    }

    /**
     * All four fields are non-null, so no presence flags are written, unlike the optional values
     * in the payment and theme classes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(surname)
        parcel.writeString(email)
        phoneNumber.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<GiftContactPerson> {
        override fun createFromParcel(parcel: Parcel): GiftContactPerson {
            // Each string uses !!, so a null in the parcel throws instead of falling back to the
            // empty-string defaults.
            return GiftContactPerson(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                PhoneInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GiftContactPerson?> {
            return arrayOfNulls(size)
        }
    }
}
