/*
 * Carries a gift card's image id, amount, message and number as four Parcel strings, which the
 * nested creator reads back in the same order.
 */
package giftcard

import android.os.Parcel
import android.os.Parcelable

data class GiftCardUiModel(
    val imageId: String?,
    val amount: String,
    val message: String? = "",
    val giftCardNo: String? = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftCardUiModel> =
            GiftCardUiModelCreator()
    }

    override fun describeContents(): Int = 0

    override fun toString() =
        "PGSGiftCardUIModel(" +
                "imageId=$imageId, " +
                "amount=$amount, " +
                "message=$message, " +
                "giftCardNo=$giftCardNo" +
                ")"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageId)
        dest.writeString(amount)
        dest.writeString(message)
        dest.writeString(giftCardNo)
    }

    class GiftCardUiModelCreator : Parcelable.Creator<GiftCardUiModel> {

        /**
         * Only amount is asserted non-null, matching its declaration; the other three fields may
         * come back as null.
         */
        override fun createFromParcel(source: Parcel) =
            GiftCardUiModel(
                source.readString(),
                source.readString()!!,
                source.readString(),
                source.readString()
            )

        override fun newArray(size: Int) =
            arrayOfNulls<GiftCardUiModel>(size)
    }
}
