/*
 * Wraps an optional Member under the JSON key "member".
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class UpdateBasicMemberProfileRequest(
    @SerializedName("member")
    val member: Member?
)
