/*
 * Carries the flyerId returned when a reset password link is verified.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class VerifyResetPasswordLinkResponse(
    @SerializedName("flyerId")
    var flyerId: String? = null
)
