/*
 * Gson-mapped response to PNR creation in which only checkHesCode is a non-null primitive, while
 * every other field, pnrId included, is nullable and must be checked before use. It carries
 * warning messages, passenger summaries, an apisNeeded flag with a nationality, separate PRM
 * availability flags for the departure and return flights, a flightPoint value held as BigDecimal,
 * and a total fare with its per-fare breakdown.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CreateEasyPnrResponse(
    @SerializedName("checkHesCode")
    var checkHesCode: Boolean,

    @SerializedName("pnrId")
    var pnrId: String?,

    @SerializedName("bundleUnavailabilityWarningMessage")
    var bundleUnavailabilityWarningMessage: List<String>?,

    @SerializedName("apisNeeded")
    var apisNeeded: Boolean?,

    @SerializedName("passengerSummaryList")
    var passengerSummaryList: List<PassengerSummary>?,

    @SerializedName("apisNationality")
    var apisNationality: String?,

    @SerializedName("departureFlightPrmAvailable")
    var departureFlightPrmAvailable: Boolean?,

    @SerializedName("returnFlightPrmAvailable")
    var returnFlightPrmAvailable: Boolean?,

    @SerializedName("flightPoint")
    var flightPoint: BigDecimal?,

    @SerializedName("totalFare")
    var totalFare: Money?,

    @SerializedName("totalFareDetailList")
    var totalFareDetailList: List<Fare>?
)
