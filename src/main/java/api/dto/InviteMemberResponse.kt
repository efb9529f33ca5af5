/*
 * Gson response for a member invite, carrying one optional url string.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class InviteMemberResponse (
    @SerializedName("url")
    var url: String? = null
)
