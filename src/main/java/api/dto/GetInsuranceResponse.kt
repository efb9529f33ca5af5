/*
 * Gson-mapped insurance quote in which the PNR id and total fare are non-null, while the
 * per-passenger fare may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GetInsuranceResponse(
    @SerializedName("pnrId")
    var pnrId: String,
    @SerializedName("fare")
    var fare: Money,
    @SerializedName("farePerPassenger")
    var farePerPassenger: Money?
)
