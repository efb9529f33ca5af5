/*
 * Request naming a coupon and a PNR by ID. Flags choose email and SMS delivery, and each channel
 * uses its own nullable contact field.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class Barcode(
        @SerializedName("couponId") val couponId: String,
        @SerializedName("pnrId") val pnrId: String,
        @SerializedName("sendEmail") val sendEmail: Boolean,
        @SerializedName("sendSms") val sendSms: Boolean,
        @SerializedName("email") val email: String?,
        @SerializedName("phone") val phone: PhoneNumber?
)
