/*
 * Gift card looked up by its number: id, number, amount as Money and an optional receiver phone
 * number.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class RetrieveGiftCardByNoResponse (
        @SerializedName("giftCardId")
        var giftCardId: String,
        @SerializedName("giftCardNo")
        var giftCardNo: String,
        @SerializedName("fare")
        var fare: Money,
        @SerializedName("receiverPhoneNumber")
        var receiverPhoneNumber: PhoneNumber?
)
