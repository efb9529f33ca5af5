/*
 * Gson request body that carries a list of segment strings under the key segmentList.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CheckSeatSellAllowanceRequest(
    @SerializedName("segmentList")
    val segmentList: List<String>
)
