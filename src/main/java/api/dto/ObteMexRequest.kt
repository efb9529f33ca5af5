/*
 * Request that finds a booking by PNR number and surname, with an optional deleteOptionalSsr flag.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ObteMexRequest(
        @SerializedName("pnrNo") val pnrNo: String,
        @SerializedName("surname") val surname: String,
        @SerializedName("deleteOptionalSsr") val deleteOptionalSsr: Boolean?
)
