/*
 * Request for seat offer availability on one segment of a PNR, carrying the currency, the
 * departure flight and the seats already selected. Only returnFlight and groupReservation are
 * nullable, and every other field must be supplied.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SeatOfferAvailabilityRequest(
    @SerializedName("pnrId") val pnrId: String,
    @SerializedName("ffRedemption") val ffRedemption: Boolean,
    @SerializedName("currency") val currency: String,
    @SerializedName("segmentId") val segmentId: String,
    @SerializedName("departureFlight") val departureFlight: ReservationFlight,
    @SerializedName("selectedSeatList") val selectedSeatList: List<SelectedSeat>,
    @SerializedName("returnFlight") val returnFlight: ReservationFlight?,
    @SerializedName("groupReservation") val groupReservation: Boolean?
)
