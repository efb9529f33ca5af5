/*
 * Gson-serialized request to validate an OTP auth code against a PNR id, with an optional action.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.OtpActionEnum

data class ValidateOtpByPnrIdRequest(
    @SerializedName("authCode")
    val authCode: String,
    @SerializedName("pnrId")
    val pnrId: String,
    @SerializedName("action")
    val action: OtpActionEnum?
)
