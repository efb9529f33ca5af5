package api.dto

import com.google.gson.annotations.SerializedName

/**
 * The sending result of each passenger's boarding pass; empty when the key is absent.
 */
data class BarcodeSendResponse(
    @SerializedName("passengerBarcodes")
    val passengerBarcodes: List<PassengerBarcode> = emptyList()
)
