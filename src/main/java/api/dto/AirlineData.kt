/*
 * Gson-mapped holder for a booking's passengers, contact person, PNR details and outbound and
 * return flights; each field is nullable, so absent keys read as null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class AirlineData(
    @SerializedName("passengerList")
    val passengerList: List<ADPassenger>?,
    @SerializedName("contactPerson")
    val contactPerson: ContactPersonSummary?,
    @SerializedName("pnrInfo")
    val pnrInfo: ADPnrInfo?,
    @SerializedName("departureFlight")
    val departureFlight: ADReservationFlight?,
    @SerializedName("returnFlight")
    val returnFlight: ADReservationFlight?
)
