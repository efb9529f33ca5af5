/*
 * Pairs a password reset code with the flyerId it is checked against.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class VerifyResetPasswordCodeRequest(
    @SerializedName("code")
    val code: String,
    @SerializedName("flyerId")
    val flyerId: String
)
