/*
 * Describes one refund offer: its id, type, translatable name and description, refund totals,
 * refundable fares, penalty and payable amounts.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.RefundOfferTypeEnum

/**
 * totalRefundList holds several Money values, so one offer can carry more than one refund total,
 * while penalty and payable amounts are single values; every property defaults to null.
 */
data class RefundOffer(
    @SerializedName("offerId")
    var offerId: String? = null,
    @SerializedName("offerType")
    var offerType: RefundOfferTypeEnum? = null,
    @SerializedName("offerName")
    var offerName: TranslatableString? = null,
    @SerializedName("offerDescription")
    var offerDescription: TranslatableString? = null,
    @SerializedName("totalRefundList")
    var totalRefundList: List<Money>? = null,
    @SerializedName("refundableFareList")
    var refundableFareList: List<Fare>? = null,
    @SerializedName("penaltyAmount")
    var penaltyAmount: Money? = null,
    @SerializedName("payableAmount")
    var payableAmount: Money? = null
)
