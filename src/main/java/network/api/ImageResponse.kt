/*
 * Gson model of an image reply whose Items maps string keys to string values; JSON keys must match
 * exactly, including the Issuccessful spelling.
 */
package network.api

import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap

data class ImageResponse(
    @SerializedName("Items")
    var imageUrlMap: LinkedTreeMap<String, String>,
    @SerializedName("Issuccessful")
    var successful: Boolean,
    @SerializedName("LastUpdatedDateTime")
    var lastUpdatedTime: Long,
    @SerializedName("Messages")
    var message: String
)
