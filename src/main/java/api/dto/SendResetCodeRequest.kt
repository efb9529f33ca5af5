/*
 * Gson request asking for a reset code for a contact, with a captcha answer that may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SendResetCodeRequest(
    @SerializedName("contactInfo")
    val contactInfo: ContactInfo, 
    @SerializedName("captchaResponse")
    val captchaResponse: String?
)
