/*
 * Gson response with a timer count, a pnrId, and phoneNumber and email values; every field is
 * nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SendOtpByPnrNoResponse(
    @SerializedName("timer")
    val timer: Int?,
    @SerializedName("pnrId")
    val pnrId: String?,
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
    @SerializedName("email")
    val email: String?
)
