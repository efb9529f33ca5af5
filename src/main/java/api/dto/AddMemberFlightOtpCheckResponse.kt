package api.dto

import com.google.gson.annotations.SerializedName

/**
 * The response DTO of the add member flight OTP check.
 */
data class AddMemberFlightOtpCheckResponse (

    @SerializedName("otpRequired")
    var otpRequired: Boolean = false
)
