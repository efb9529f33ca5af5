package api.dto

import com.google.gson.annotations.SerializedName

/**
 * @suppress
 */
data class ConfigParameter(
        @SerializedName("code")
        var code: String,
        @SerializedName("active")
        var active: Boolean? = null,
        @SerializedName("ffUsage")
        var ffUsage: Boolean? = null
)
