/*
 * Response to sending a reset code, with an optional timer, flyer id, translatable message and
 * member-verified flag.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SendResetCodeResponse(
    @SerializedName("timer")
    var timer: Int? = null,
    @SerializedName("flyerId")
    var flyerId: String? = null,
    @SerializedName("message")
    var message: TranslatableString? = null,
    @SerializedName("memberVerified")
    var memberVerified: Boolean? = null
) {
}
