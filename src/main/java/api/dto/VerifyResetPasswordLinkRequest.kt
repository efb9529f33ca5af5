/*
 * Sends an activation string for reset-password link verification, with a required isNotEnrolment
 * flag.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class VerifyResetPasswordLinkRequest(
    @SerializedName("activationString")
    val activationString: String,
    @SerializedName("isNotEnrolment")
    val isNotEnrolment: Boolean
)
