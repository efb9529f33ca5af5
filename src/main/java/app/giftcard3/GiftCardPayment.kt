/*
 * Holds a chosen gift-card payment: an option identifier, a fee, and an optional card number and
 * phone. It converts only outward, to api.dto.GiftCardPayment, mapping the fee through toApiModel
 * and leaving the phone null when it is absent. In its Parcel form the fields go in a fixed order,
 * and a flag marks whether the optional phone is present.
 */
package app.giftcard3

import android.os.Parcel
import android.os.Parcelable
import app.model3.Fare
import app.model3.PhoneNumber as PhoneInfo
import app.model3.toApiModel

data class GiftCardPayment(
    val optionIdentifier: String,
    val fee: Fare,
    val giftCardNo: String?,
    val phone: PhoneInfo?
) : Parcelable {
    fun toDto() = api.dto.GiftCardPayment(
        optionIdentifier = optionIdentifier,
        fee = fee.toApiModel(),
        giftCardNo = giftCardNo,
        phone = phone?.toModel()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PGSGiftCardPayment(optionIdentifier=$optionIdentifier, fee=$fee, giftCardNo=$giftCardNo, phone=$phone)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(optionIdentifier)
        fee.writeToParcel(parcel, flags)
        // giftCardNo is written directly even when null, because writeString carries null and
        // readString returns it, so it needs no flag.
        parcel.writeString(giftCardNo)
        // A leading 0/1 flag marks whether a phone follows
        phone.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<GiftCardPayment> {
        override fun createFromParcel(parcel: Parcel): GiftCardPayment {
            return GiftCardPayment(
                parcel.readString()!!,
                Fare.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                run {
                    val hasPhone = parcel.readInt()
                    // Any nonzero flag reads a phone, which matches the 1 written above. A 0 reads
                    // nothing more, so the reads that follow stay aligned.
                    if (hasPhone == 0) {
                        null
                    } else {
                        PhoneInfo.CREATOR.createFromParcel(parcel)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<GiftCardPayment?> {
            return arrayOfNulls(size)
        }
    }


}
