/*
 * Gson request body carrying a single non-null flyerId string.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class InquireFullNameRequest(
    @SerializedName("flyerId")
    val flyerId: String
)
