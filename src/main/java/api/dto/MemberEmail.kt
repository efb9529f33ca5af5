/*
 * Email record of a member. Every field is nullable, so each one may be missing from the JSON and
 * must be null-checked.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class MemberEmail(
        @SerializedName("id") val id: Long?,
        @SerializedName("email") val email: String?,
        @SerializedName("preferred") val preferred: Boolean?,
        @SerializedName("status") val status: Boolean?,
        @SerializedName("type") val type: String?,
        @SerializedName("validated") val validated: Boolean?
)
