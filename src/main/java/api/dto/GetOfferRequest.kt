/*
 * Asks for an offer on a pnrId in one currency, giving a point total, an ffRedemption flag and a
 * payment operation type.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.PaymentOperationType

/**
 * Only the campaign code and PIN are nullable, so a request without a campaign passes null for
 * both.
 */
data class GetOfferRequest(
    @SerializedName("totalPoints")
    val totalPoints: Double,

    @SerializedName("pnrId")
    val pnrId: String,

    @SerializedName("currency")
    val currency: String,

    @SerializedName("ffRedemption")
    val ffRedemption: Boolean,

    @SerializedName("operationType")
    val operationType: PaymentOperationType,

    @SerializedName("campaignCode")
    val campaignCode: String?,

    @SerializedName("campaignPinNumber")
    val campaignPinNumber: String?,
)
