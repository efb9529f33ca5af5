/*
 * Reports, for one coupon, the separate outcomes of sending its barcode by SMS and by email.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.SendBarcodeResult

data class PassengerBarcode(
    @SerializedName("couponId")
    var couponId: String,
    @SerializedName("sendSmsResult")
    var sendSmsResult: SendBarcodeResult,
    @SerializedName("sendEmailResult")
    var sendEmailResult: SendBarcodeResult
) {
}
