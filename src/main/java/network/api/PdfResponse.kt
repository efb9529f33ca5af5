/*
 * Gson model of a PDF reply; only Items is nullable, while the timestamp, message, success flag
 * and language are declared non-null.
 */
package network.api

import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap

data class PdfResponse(
    @SerializedName("LastUpdatedDateTime")
    var lastUpdatedTime: Long,
    @SerializedName("Messages")
    var message: String,
    @SerializedName("Items")
    var items: LinkedTreeMap<String, String>?,
    @SerializedName("Issuccessful")
    var successful: Boolean,
    @SerializedName("Language")
    var language: String
)
