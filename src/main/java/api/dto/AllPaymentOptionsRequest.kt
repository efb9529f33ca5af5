/*
 * Holds the fields Gson serializes into a request for all payment options, using the JSON keys
 * named in each SerializedName annotation.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.PaymentOperationType

/**
 * Only pnrId and airlineData may be null; currency, operation type, fare and product number are
 * always required.
 */
data class AllPaymentOptionsRequest(
    @SerializedName("currency")
    val currency: String,
    @SerializedName("operationType")
    val operationType: PaymentOperationType,
    @SerializedName("fare")
    val fare: Money,
    @SerializedName("productNo")
    val productNo: String,
    @SerializedName("pnrId")
    val pnrId: String?,
    @SerializedName("airlineData")
    val airlineData: AirlineData?
)
