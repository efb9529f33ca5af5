/*
 * Gson-mapped gift card fetched by id: id, number, expiry, Money value, receiver and buyer are
 * declared non-null, while themeCode and message may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

data class RetrieveGiftCardByIdResponse(
    @SerializedName("giftCardId")
    var giftCardId: String,
    @SerializedName("giftCardNo")
    var giftCardNo: String,
    @SerializedName("cardExpiryDate")
    var cardExpiryDate: LocalDateTime,
    @SerializedName("fare")
    var fare: Money,
    @SerializedName("receiverInfo")
    var receiverInfo: GiftContactPerson,
    @SerializedName("buyerInfo")
    var buyerInfo: BuyerInfo,
    @SerializedName("themeCode")
    var themeCode: String?,
    @SerializedName("message")
    var message: String?
)
