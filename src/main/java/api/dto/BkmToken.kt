/*
 * Groups three optional strings (id, token and path), each null until Gson sets it.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class BkmToken(
    @SerializedName("id") var id: String? = null,
    @SerializedName("token") var token: String? = null,
    @SerializedName("path") var path: String? = null
)
