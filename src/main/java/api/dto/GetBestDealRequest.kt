/*
 * Gson request body for best deals; currency and domestic are required, the rest optional, and
 * widgetRequest is sent under the JSON key isWidgetRequest.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GetBestDealRequest(
    @SerializedName("currency")
    val currency: String,
    @SerializedName("domestic")
    val domestic: Boolean,
    @SerializedName("departurePort")
    val departurePort: String? = null,
    @SerializedName("pagination")
    val pagination: Pagination? = null,
    @SerializedName("isWidgetRequest")
    val widgetRequest: Boolean? = null
)
