/*
 * Error payload read by Gson, with a required title, message and code, plus an optional extra
 * text, update URL and app version.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ErrorResponse2 (
    @SerializedName("title")
    var title: TranslatableString,
    @SerializedName("message")
    var message: TranslatableString,
    @SerializedName("code")
    var code: String,
    @SerializedName("extra")
    var extra: TranslatableString? = null,
    @SerializedName("updateUrl")
    var updateUrl: String? = null,
    @SerializedName("appVersion")
    var appVersion: String? = null
) {
    /**
     * Replaces the generated data class toString only to print the prefix ErrorResponse instead of
     * ErrorResponse2. Field order and contents match the generated form.
     */
    override fun toString(): String =
        "ErrorResponse(title=$title, message=$message, code=$code, extra=$extra, updateUrl=$updateUrl, appVersion=$appVersion)"
}
