/*
 * Identifies a receipt by a reservation number together with an invoice document number.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ReceiptRequest(
    @SerializedName("pnrNo")
    var pnrNo: String,
    @SerializedName("invoiceDocumentNumber")
    var invoiceDocumentNumber: String
) {
}
