/*
 * Carries the non-null boolean outcome read from the "result" key.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class OperationResponse(
    @SerializedName("result")
    var result: Boolean
)
