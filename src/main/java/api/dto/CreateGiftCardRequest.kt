/*
 * Gson request body for creating a gift card. The theme code, numeric definition id, buyer and
 * receiver are required, while the message may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CreateGiftCardRequest (
    @SerializedName("cardThemeCode")
    val cardThemeCode: String,
    @SerializedName("giftCardDefId")
    val giftCardDefId: Long,
    @SerializedName("buyerInfo")
    val buyerInfo: BuyerInfo,
    @SerializedName("receiverInfo")
    val receiverInfo: GiftContactPerson,
    @SerializedName("message")
    val message: String?
)
