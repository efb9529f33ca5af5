package api.dto

import com.google.gson.annotations.SerializedName

/**
 * The result of sending boarding passes: the SMS and email outcome per coupon.
 */
data class BarcodeSendResponse(
    @SerializedName("passengerBarcodes")
    val passengerBarcodes: List<PassengerBarcode> = listOf()
)
