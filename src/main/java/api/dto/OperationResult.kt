/*
 * Carries an optional success flag and an optional explanation, both defaulting to null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class OperationResult(
    @SerializedName("result")
    var result: Boolean? = null,
    @SerializedName("explanation")
    var explanation: String? = null
)
