/*
 * Request to send a validation code to the given contact details.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SendValidationCodeRequest(
    @SerializedName("contactInfo") val contactInfo: ContactInfo
)
