/*
 * Requests flex options for one flow and currency, covering a passenger count and optional
 * departure and return flights.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class FlexAvailabilityRequest(

    @SerializedName("flowDetail")
    val flowDetail: String,

    @SerializedName("currency")
    val currency: String,

    @SerializedName("passengerCount")
    val passengerCount: Int,

    @SerializedName("ffRedemption")
    val ffRedemption: Boolean?,

    @SerializedName("pnrId")
    val pnrId: String?,

    @SerializedName("departureFlightList")
    val departureFlightList: List<FlightFlex>?,

    @SerializedName("returnFlightList")
    val returnFlightList: List<FlightFlex>?
) {

    /**
     * This empty companion lets extension functions be declared on
     * FlexAvailabilityRequest.Companion.
     */
    companion object
}
