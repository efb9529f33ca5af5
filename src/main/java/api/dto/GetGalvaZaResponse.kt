/*
 * Gson response holding one optional departure port code, which is null when absent.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GetGalvaZaResponse(
    @SerializedName("departurePortCode")
    val departurePortCode: String? = null
)
