/*
 * Request to send an OTP: surname is required, while PNR number, e-ticket number, captcha response
 * and action default to null.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.OtpActionEnum

data class SendOtpByPnrNoRequest(
    @SerializedName("surname")
    val surname: String,
    @SerializedName("pnrNo")
    val pnrNo: String? = null,
    @SerializedName("eTicketNo")
    val eTicketNo: String? = null,
    @SerializedName("captchaResponse")
    val captchaResponse: String? = null,
    @SerializedName("action")
    val action: OtpActionEnum? = null,
)
