/*
 * Receives a reservation's passengers, contact summary, fares, insurance, tickets, baggage,
 * flights, related group, missing SSRs and check-in state as decoded by Gson.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, so a missing JSON key leaves it null and
 * callers must check each one. The Boolean flags are nullable too, which keeps an absent value
 * apart from false. A fare list and a single fare detail are read from separate keys.
 */
data class FilteredPnrResponse(
    @SerializedName("passengerList")
    var passengerList: List<Passenger>? = null,

    @SerializedName("contactPersonSummary")
    var contactPersonSummary: ContactPersonSummary? = null,

    @SerializedName("pnrInfo")
    var pnrInfo: PnrInfo? = null,

    @SerializedName("totalFare")
    var totalFare: Money? = null,

    @SerializedName("totalFareDetailList")
    var totalFareDetailList: List<Fare>? = null,

    @SerializedName("insuranceAvailable")
    var insuranceAvailable: Boolean? = null,

    @SerializedName("insurancePolicyNumber")
    var insurancePolicyNumber: String? = null,

    @SerializedName("insurancePassportNo")
    var insurancePassportNo: String? = null,

    @SerializedName("ticketNumberList")
    var ticketNumberList: List<String>? = null,

    @SerializedName("baggageDimension")
    var baggageDimension: BaggageDimension? = null,

    @SerializedName("flightList")
    var flightList: List<ReservationFlight>? = null,

    @SerializedName("relatedPnrGroup")
    var relatedPnrGroup: RelatedPnrGroup? = null,

    @SerializedName("totalFareDetail")
    var totalFareDetail: Fare? = null,

    @SerializedName("missingSsrList")
    var missingSsrList: List<MissingSsr>? = null,

    @SerializedName("allSeatsCheckedIn")
    var allSeatsCheckedIn: Boolean? = null
)
