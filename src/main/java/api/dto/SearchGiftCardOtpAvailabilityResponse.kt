/*
 * Holds the OTP availability reply. Each field is nullable and mutable, and a key missing from the
 * JSON leaves that field null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SearchGiftCardOtpAvailabilityResponse(
    @SerializedName("otpRequired") var otpRequired: Boolean?,
    @SerializedName("timer") var timer: Int?,
    @SerializedName("pnrId") var pnrId: String?,
    @SerializedName("phoneNumber") var phoneNumber: String?,
    @SerializedName("email") var email: String?
)
