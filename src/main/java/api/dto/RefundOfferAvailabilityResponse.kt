/*
 * Carries refund offers and an offerExist flag, each defaulting to null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class RefundOfferAvailabilityResponse(
    @SerializedName("refundOfferList")
    var refundOfferList: List<RefundOffer>? = null,

    @SerializedName("offerExist")
    var offerExist: Boolean? = null
)
