/*
 * Request body sending RetrieveStoredBarcode entries under retrieveStoredBarcodeList.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class RetrieveStoredBarcodesRequest(
    @SerializedName("retrieveStoredBarcodeList")
    private val retrieveStoredBarcodeList: List<RetrieveStoredBarcode>?
)
