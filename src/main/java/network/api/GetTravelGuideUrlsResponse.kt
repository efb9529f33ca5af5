/*
 * Gson model of the travel guide URL reply; every field is nullable, so callers must handle absent
 * Items or Issuccessful.
 */
package network.api

import com.google.gson.annotations.SerializedName

data class GetTravelGuideUrlsResponse(
    @SerializedName("Messages")
    var message: String?,
    @SerializedName("Items")
    var items: List<GetTravelGuideUrlsItem>?,
    @SerializedName("Issuccessful")
    var successful: Boolean?,
    @SerializedName("Language")
    var language: String?
)
