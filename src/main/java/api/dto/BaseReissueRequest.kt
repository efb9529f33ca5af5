/*
 * Gson-mapped request body for reissuing a booking, where each property is written under the JSON
 * key given in its @SerializedName and only the last two may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class BaseReissueRequest(
    @SerializedName("pnrInfo")
    val pnrInfo: PnrInfo, 
    @SerializedName("segmentIdList")
    val segmentIdList: List<String>, 
    @SerializedName("newFlightList")
    val newFlightList: List<FlightPnr>, 
    @SerializedName("cancelType")
    val cancelType: String, 
    @SerializedName("currency")
    val currency: String, 
    @SerializedName("flightList")
    val flightList: List<ReservationFlight>?, 
    @SerializedName("openFlight")
    val openFlight: Boolean?
) {
    /**
     * Empty companion object that lets extension functions be called on the class name. It
     * declares no members of its own.
     */
    companion object
}
