package api.dto

import com.google.gson.annotations.SerializedName

/**
 * segmentIdList and newFlightList are required but may be empty; flightList, invoiceInfo,
 * paymentInfo and openFlight (an open-ticket change, as in BaseReissueRequest) are optional.
 */
data class ReissueRequest (
    @SerializedName("pnrInfo")
    val pnrInfo: PnrInfo,
    @SerializedName("segmentIdList")
    val segmentIdList: List<String>,
    @SerializedName("newFlightList")
    val newFlightList: List<FlightPnr>,
    @SerializedName("cancelType")
    val cancelType: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("flightList")
    val flightList: List<ReservationFlight>?,
    @SerializedName("invoiceInfo")
    val invoiceInfo: InvoiceInfo?,
    @SerializedName("paymentInfo")
    val paymentInfo: PaymentInfo?,
    @SerializedName("openFlight")
    val openFlight: Boolean? = null
) {
    companion object {
    }
}
