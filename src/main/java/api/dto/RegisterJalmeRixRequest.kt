/*
 * Request body carrying a single nullable member identifier under the key memberId.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class RegisterJalmeRixRequest(
    @SerializedName("memberId")
    val memberId: String?
)
