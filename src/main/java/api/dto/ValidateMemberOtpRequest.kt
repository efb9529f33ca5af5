/*
 * Request body carrying just one verification code for OTP validation.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ValidateMemberOtpRequest(
    @SerializedName("verificationCode")
    val verificationCode: String
)
