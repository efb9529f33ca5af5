/*
 * Gson-mapped reply to sending a validation code: a translatable message and a timer.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SendValidationCodeResponse(
    @SerializedName("message")
    var message: TranslatableString?,
    @SerializedName("timer")
    var timer: Int?
)
