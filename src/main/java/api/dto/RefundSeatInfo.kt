package api.dto

import com.google.gson.annotations.SerializedName

/**
 * @suppress
 */
data class RefundSeatInfo(
        @SerializedName("pnrSsrId")
        val pnrSsrId: String,
        @SerializedName("passengerId")
        val passengerId: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("surname")
        val surname: String
)
