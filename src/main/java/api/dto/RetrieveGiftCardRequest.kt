/*
 * Sends a gift card number together with a phone number, both required, to retrieve the card.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class RetrieveGiftCardRequest(
    @SerializedName("giftCardNo")
    val giftCardNo: String,
    @SerializedName("phone")
    val phone: PhoneNumber
)
