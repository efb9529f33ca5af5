/*
 * Models a gift card built from either of two retrieval responses and passed between Android
 * components as a Parcelable. Lookup by id fills every field, while lookup by number leaves expiry
 * and buyer unset and knows the receiver only by phone number. CREATOR reads the parcel back field
 * by field in the order writeToParcel wrote it, with a 0 or 1 marker ahead of each optional
 * contact.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import app.giftcard3.BuyerInfo
import app.giftcard3.GiftContactPerson
import java.time.LocalDateTime

class GiftCard(
    val giftCardId: String,
    val giftCardNo: String,
    val cardExpiryDate: LocalDateTime?,
    val fare: FareAmount,
    val receiverInfo: GiftContactPerson?,
    val buyerInfo: BuyerInfo?,
    val themeCode: String? = null,
    val message: String? = null,
) : Parcelable {
    constructor(response: api.dto.RetrieveGiftCardByIdResponse): this(
        giftCardId = response.giftCardId,
        giftCardNo = response.giftCardNo,
        cardExpiryDate = response.cardExpiryDate,
        fare = FareAmount(response.fare),
        receiverInfo = GiftContactPerson(response.receiverInfo),
        buyerInfo = BuyerInfo(response.buyerInfo),
        themeCode = response.themeCode,
        message = response.message
    )

    /**
     * This response has no expiry date or buyer, and the receiver exists only when a phone number
     * is present; theme code and message keep their null defaults.
     */
    constructor(response: api.dto.RetrieveGiftCardByNoResponse): this(
        giftCardId = response.giftCardId,
        giftCardNo = response.giftCardNo,
        cardExpiryDate = null,
        fare = FareAmount(response.fare),
        receiverInfo = response.receiverPhoneNumber?.let {
            GiftContactPerson(
                phoneNumber = PhoneNumber(it)
            )
        },
        buyerInfo = null,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.giftCardId)
        dest.writeString(this.giftCardNo)
        // LocalDateTime is written as a Serializable, and a null expiry date is written and read
        // back as null.
        dest.writeSerializable(this.cardExpiryDate)
        this.fare.writeToParcel(dest, flags)
        if (this.receiverInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.receiverInfo.writeToParcel(dest, flags)
        }
        if (this.buyerInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.buyerInfo.writeToParcel(dest, flags)
        }
        dest.writeString(this.themeCode)
        dest.writeString(this.message)
    }

    companion object CREATOR: Parcelable.Creator<GiftCard> {
        override fun createFromParcel(parcel: Parcel): GiftCard {
            return GiftCard(
                giftCardId = parcel.readString()!!,
                giftCardNo = parcel.readString()!!,
                cardExpiryDate = parcel.readSerializable() as LocalDateTime?,
                fare = FareAmount.CREATOR.createFromParcel(parcel),
                receiverInfo = if (parcel.readInt() == 0) {
                    null
                } else {
                    GiftContactPerson.CREATOR.createFromParcel(parcel)
                },
                buyerInfo = if (parcel.readInt() == 0) {
                    null
                } else {
                    BuyerInfo.CREATOR.createFromParcel(parcel)
                },
                themeCode = parcel.readString(),
                message = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GiftCard?> {
            return arrayOfNulls(size)
        }
    }
}
