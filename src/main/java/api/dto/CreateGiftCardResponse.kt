/*
 * Result of creating a gift card: definition id, card id and its fare.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CreateGiftCardResponse(
    @SerializedName("giftCardDefId") var giftCardDefId: Long,
    @SerializedName("giftCardId") var giftCardId: String,
    @SerializedName("fare") var fare: Money
)
