/*
 * Holds a required phone number and an optional email address.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SendMemberOtpRequest(
        @SerializedName("phone")
        val phone: PhoneNumber,
        @SerializedName("email")
        val email: String?
)
