/*
 * Gathers the boarding-pass details needed to request a Google Wallet JWT token: colours and
 * logos, airline and flight, departure and arrival ports, terminals and times, gate and zone,
 * passenger, seat, barcode and confirmation number.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

data class CreateGoogleWalletJWTTokenRequest(
    @SerializedName("backGroundColor")
    val backGroundColor: String,

    @SerializedName("logoUrl")
    val logoUrl: String,

    @SerializedName("airlineName")
    val airlineName: String,

    @SerializedName("departureCityName")
    val departureCityName: String,

    @SerializedName("departurePortCode")
    val departurePortCode: String,

    @SerializedName("departureTerminal")
    val departureTerminal: String,

    @SerializedName("departureTime")
    val departureTime: String,

    @SerializedName("arrivalCityName")
    val arrivalCityName: String,

    @SerializedName("arrivalPortCode")
    val arrivalPortCode: String,

    @SerializedName("arrivalTerminal")
    val arrivalTerminal: String,

    @SerializedName("boardingGate")
    val boardingGate: String,

    @SerializedName("boardingZone")
    val boardingZone: String,

    @SerializedName("passengerName")
    val passengerName: String,

    @SerializedName("seatNumber")
    val seatNumber: String,

    @SerializedName("barcode")
    val barcode: String,

    @SerializedName("confirmationNumber")
    val confirmationNumber: String,

    @SerializedName("flightNo")
    val flightNo: String?,

    @SerializedName("airline")
    val airline: String?,

    @SerializedName("arrivalTime")
    val arrivalTime: String?,

    @SerializedName("passengerId")
    val passengerId: String?,

    @SerializedName("boardingDateTime")
    val boardingDateTime: LocalDateTime?,

    @SerializedName("boardingEndTime")
    val boardingEndTime: LocalDateTime?,

    @SerializedName("cabinBaggageLogoUrl")
    val cabinBaggageLogoUrl: String?,

    @SerializedName("pnrNo")
    val pnrNo: String?,

    @SerializedName("sequence")
    val sequence: String?,
)
