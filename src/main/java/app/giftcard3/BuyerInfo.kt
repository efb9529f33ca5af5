/*
 * Holds a gift-card buyer's editable contact details and converts them to and from
 * api.dto.BuyerInfo, with the phone converted through PhoneInfo in both directions. It also
 * flattens itself into an Android Parcel and rebuilds itself from one, so the field order in
 * writeToParcel and createFromParcel must stay identical.
 */
package app.giftcard3

import android.os.Parcel
import android.os.Parcelable
import app.model3.PhoneNumber as PhoneInfo

data class BuyerInfo(
    var name: String = "",
    var surname: String = "",
    var email: String = "",
    var phoneNumber: PhoneInfo = PhoneInfo(),
    var nationalId: String? = null
) : Parcelable {
    constructor(
        buyerInfo: api.dto.BuyerInfo
    ) : this(
        name = buyerInfo.name,
        surname = buyerInfo.surname,
        email = buyerInfo.email,
        phoneNumber = PhoneInfo(buyerInfo.phoneNumber),
        nationalId = buyerInfo.nationalId
    )

    fun toDto() = api.dto.BuyerInfo(
        name = name,
        surname = surname,
        email = email,
        phoneNumber = phoneNumber.toModel(),
        nationalId = nationalId
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PGSBuyerInfo(name=$name, surname=$surname, email=$email, phoneNumber=$phoneNumber, nationalId=$nationalId)"
    }

    /**
     * The order is name, surname, email, the phone's own fields, then nationalId, and
     * createFromParcel reads them back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(surname)
        parcel.writeString(email)
        phoneNumber.writeToParcel(parcel, flags)
        parcel.writeString(nationalId)
    }

    companion object CREATOR : Parcelable.Creator<BuyerInfo> {
        override fun createFromParcel(parcel: Parcel): BuyerInfo {
            // The three required strings use !!, so a parcel holding null in any of those
            // positions throws, while nationalId alone may come back null.
            return BuyerInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                PhoneInfo.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BuyerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
