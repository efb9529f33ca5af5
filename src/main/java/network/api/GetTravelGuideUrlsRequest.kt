/*
 * Request body asking for travel guide URLs by timestamp, language (sent as langCode) and ports.
 */
package network.api

import com.google.gson.annotations.SerializedName

data class GetTravelGuideUrlsRequest(
    @SerializedName("lastUpdatedDateTime")
    val lastUpdatedDateTime: Long,
    @SerializedName("langCode")
    val language: String,
    @SerializedName("ports")
    val ports: List<String>
)
