package api.dto

import com.google.gson.annotations.SerializedName

/**
 * @suppress
 */
data class AppInitResponse(
        @SerializedName("configParameterList")
        var configParameterList: List<ConfigParameter>? = null
)
