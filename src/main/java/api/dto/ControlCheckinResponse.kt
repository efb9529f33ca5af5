/*
 * Wraps an optional list of timatic check results, defaulting to null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ControlCheckinResponse(
        @SerializedName("timaticCheckResultList")
    var timaticCheckResultList: List<TimaticCheckResult>? = null
)
