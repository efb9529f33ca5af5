/*
 * Wraps one nullable status flag read from the "status" key.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GetVellaLixStatusResponse(
    @SerializedName("status")
    var status: Boolean?
)
