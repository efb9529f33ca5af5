/*
 * Seats chosen between one departure port and one arrival port, each as a PassengerSeatInfo; all
 * fields are nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SelectedSeatsInfo(
    @SerializedName("departurePort") var departurePort: String?,
    @SerializedName("arrivalPort") var arrivalPort: String?,
    @SerializedName("seatList") var seatList: List<PassengerSeatInfo>?
)
