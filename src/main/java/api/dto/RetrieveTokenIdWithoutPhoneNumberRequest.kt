package api.dto

import com.google.gson.annotations.SerializedName

/**
 * @suppress
 */
data class RetrieveTokenIdWithoutPhoneNumberRequest(
        @SerializedName("bankIcaCode")
        val bankIcaCode: String?,
        @SerializedName("giftCardId")
        val giftCardId: String?,
        @SerializedName("pnrId")
        val pnrId: String?,
        @SerializedName("referenceId")
        val referenceId: String?
)
