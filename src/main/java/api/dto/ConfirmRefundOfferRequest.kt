/*
 * Request body that confirms one refund offer, chosen by id and type, against a PNR.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.RefundOfferTypeEnum

/**
 * Segments are listed by id beside a cancel-all flag; only flightList is optional, defaulting to
 * null.
 */
data class ConfirmRefundOfferRequest(
    @SerializedName("pnrInfo")
    val pnrInfo: PnrInfo,
    @SerializedName("segmentIdList")
    val segmentIdList: List<String>,
    @SerializedName("cancelAllPnr")
    val cancelAllPnr: Boolean,
    @SerializedName("offerId")
    val offerId: String,
    @SerializedName("offerType")
    val offerType: RefundOfferTypeEnum,
    @SerializedName("flightList")
    val flightList: List<ReservationFlight>? = null
)
