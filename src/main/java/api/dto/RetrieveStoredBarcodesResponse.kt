/*
 * Holds the two lists returned for stored barcodes; both may be null, so callers must handle
 * absent keys.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class RetrieveStoredBarcodesResponse(
    @SerializedName("checkinFlightList")
    val checkinFlightList: List<CheckinFlight>?,

    @SerializedName("deleteStoreBarcodeList")
    val deleteStoreBarcodeList: List<DeleteStoredBarcode>?
)
