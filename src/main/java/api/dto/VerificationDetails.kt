/*
 * Groups a timer value with a member phone and email, all nullable and defaulting to null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class VerificationDetails(
    @SerializedName("timer") var timer: Int? = null,
    @SerializedName("ffMemberPhone") var ffMemberPhone: String? = null,
    @SerializedName("ffMemberEmail") var ffMemberEmail: String? = null
)
