/*
 * Gson request body wrapping a required, immutable list of barcodes.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SendBarcodeRequest(@SerializedName("barcodeList") val barcodeList: List<Barcode>)
