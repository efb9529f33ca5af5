/*
 * Response with the selected-seat state, the total seat fare, other flights and translatable
 * notes, all nullable and mutable.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Each list may be null as well as empty, so readers must check for both.
 */
data class SeatOfferAvailabilityResponse(
    @SerializedName("selectedSeatsInfo")
    var selectedSeatsInfo: SelectedSeatsInfo?,
    @SerializedName("otherFlights")
    var otherFlights: List<FlightPortInfo>?,
    @SerializedName("totalSeatFare")
    var totalSeatFare: Money?,
    @SerializedName("melteDexList")
    var melteDexList: List<MelteDex>?,
    @SerializedName("additionalInfoList")
    var additionalInfoList: List<TranslatableString>?
)
