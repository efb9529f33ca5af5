/*
 * Key-value parameter from a response, where both id and value may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ParameterResponse (
    @SerializedName("id")
    val id: String?,
    @SerializedName("value")
    val value: String?
)
