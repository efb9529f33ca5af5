/*
 * Request body holding a nullable giftCardId and pnrId under those JSON keys.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class RetrieveUnlinkedTokenIdRequest(
        @SerializedName("giftCardId") val giftCardId: String?,
        @SerializedName("pnrId") val pnrId: String?
)
