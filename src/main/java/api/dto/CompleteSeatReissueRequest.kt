/*
 * Request body that completes a seat reissue for a booking identified by pnrId and pnrNo, with all
 * reissued seats priced in one currency.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.CompleteSeatReissueFlowTypeEnum

/**
 * Only pnrId, pnrNo, currency, seatReissueList and flowType are required, while invoiceInfo,
 * surname and paymentInfo default to null.
 */
data class CompleteSeatReissueRequest(
    @SerializedName("pnrId")
    val pnrId: String,
    @SerializedName("pnrNo")
    val pnrNo: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("seatReissueList")
    val seatReissueList: List<SeatReissue>,
    @SerializedName("invoiceInfo")
    val invoiceInfo: InvoiceInfo? = null,
    @SerializedName("surname")
    val surname: String? = null,
    @SerializedName("paymentInfo")
    val paymentInfo: PaymentInfo? = null,
    @SerializedName("flowType")
    val flowType: CompleteSeatReissueFlowTypeEnum
)
