package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Request DTO for delete pnr validate call
 */
data class ValidateDeletePnrRequest (

    @SerializedName("verificationCode")
    val verificationCode: String,

    @SerializedName("pnrId")
    val pnrId: String
)
