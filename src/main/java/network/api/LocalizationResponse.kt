/*
 * Gson model of a localization reply: Items maps string keys to string values, alongside a
 * timestamp, language and PlatformInfo integer. Every field is nullable, so any may be absent.
 */
package network.api

import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap

data class LocalizationResponse(
    @SerializedName("Items")
    var localizationMap: LinkedTreeMap<String, String>?,
    @SerializedName("LastUpdatedDateTime")
    var lastUpdatedTime: Long?,
    @SerializedName("Messages")
    var message: String?,
    @SerializedName("Issuccessful")
    var successful: Boolean?,
    @SerializedName("PlatformInfo")
    var platformInfo: Int?,
    @SerializedName("Language")
    var language: String?
)
