/*
 * Gson model pairing a port code with a slug, both nullable.
 */
package network.api

import com.google.gson.annotations.SerializedName

data class GetTravelGuideUrlsItem(
    @SerializedName("PortCode")
    var portCode: String?,
    @SerializedName("Slug")
    var slug: String?
)
