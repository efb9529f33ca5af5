/*
 * Request body pairing a currency code with a pnrId, both required.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CalculateSmsRequest(
    @SerializedName("currency")
    val currency: String,

    @SerializedName("pnrId")
    val pnrId: String,
)
