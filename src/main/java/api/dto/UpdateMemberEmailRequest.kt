/*
 * Request body wrapping a nullable MemberEmail under the key "email".
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class UpdateMemberEmailRequest(
    @SerializedName("email") val email: MemberEmail?
)
