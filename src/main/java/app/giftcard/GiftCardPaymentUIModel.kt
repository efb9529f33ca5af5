/*
 * Carries a gift card's id, number, fare and optional phone number as a parcelable value, plus
 * flags for a currency change and for use in payment. Instances come either from a GiftCard
 * response through fromResponse, which leaves both flags false, or from a Parcel. writeToParcel
 * and the private constructor must keep the same field order.
 */
package app.giftcard

import android.os.Parcel
import android.os.Parcelable
import app.model3.FareAmount
import app.model3.GiftCard
import app.model3.PhoneNumber

data class GiftCardPaymentUIModel(val cardId: String, val cardNo: String, val fare: FareAmount,
                                  val phoneNumber: PhoneNumber?, val currencyChanged: Boolean = false,
                                  var usedForPayment: Boolean = false) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GiftCardPaymentUIModel> {
        override fun createFromParcel(parcel: Parcel) = GiftCardPaymentUIModel(parcel)
        override fun newArray(size: Int): Array<GiftCardPaymentUIModel?> = arrayOfNulls(size)

        fun fromResponse(response: GiftCard) = GiftCardPaymentUIModel(response.giftCardId, response.giftCardNo,
                response.fare, response.receiverInfo?.phoneNumber)
    }

    /**
     * Reads the fields in the order writeToParcel writes them. The two strings and the fare throw
     * if absent, and the phone number may be null. Each flag is read from an int where any nonzero
     * value means true.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!,
            parcel.readString()!!, parcel.readParcelable<FareAmount>(GiftCardPaymentUIModel::class.java.classLoader)!!,
            parcel.readParcelable(GiftCardPaymentUIModel::class.java.classLoader), parcel.readInt() != 0,
            parcel.readInt() != 0)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardId)
        dest.writeString(cardNo)
        dest.writeParcelable(fare, flags)
        dest.writeParcelable(phoneNumber, flags)
        // Booleans are stored as ints: true is written as 1 and false as 0.
        dest.writeInt(if (currencyChanged) 1 else 0)
        dest.writeInt(if (usedForPayment) 1 else 0)
    }

    override fun describeContents() = 0
}
