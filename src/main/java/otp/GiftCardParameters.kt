/*
 * Ties a gift card id and a booking id to the GiftCardOtpFlow variant, as a parcelable member of
 * OtpModel2. All three fields are required. The enum travels as its constant name, and CREATOR
 * reads the three strings back in order.
 */
package otp

import android.os.Parcel
import android.os.Parcelable

data class GiftCardParameters(
    val giftCardId: String,
    val giftCardOtpFlow: GiftCardOtpFlow,
    val pnrId: String
) : OtpModel2() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(giftCardId)
        // Writing the enum by name means renaming a GiftCardOtpFlow constant breaks reading any
        // parcel written under the old name.
        writeString(giftCardOtpFlow.name)
        writeString(pnrId)
    }

    override fun toString(): String =
        "OtpModelGiftCardParameters(giftCardId=$giftCardId, giftCardOtpFlow=$giftCardOtpFlow, pnrId=$pnrId)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftCardParameters> = object : Parcelable.Creator<GiftCardParameters> {
            override fun createFromParcel(parcel: Parcel): GiftCardParameters = with(parcel) {
                GiftCardParameters(
                    giftCardId = readString()!!,
                    giftCardOtpFlow = GiftCardOtpFlow.valueOf(readString()!!),
                    pnrId = readString()!!
                )
            }

            override fun newArray(size: Int): Array<GiftCardParameters?> = arrayOfNulls(size)
        }
    }
}
