/*
 * Gson response for one reservation's details: passengers, contact summary, pnrInfo, fares,
 * insurance, ticket numbers, baggage dimension, and departure and return flights. Every property
 * is a nullable var with no default, so Kotlin construction must pass all twelve arguments, even
 * when they are null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * insurancePolicyNumber alone is private, so it deserializes but cannot be read outside the class.
 */
data class ReservationDetailsResponse(
    @SerializedName("passengerList")
    var passengerList: List<Passenger>?,
    @SerializedName("contactPersonSummary")
    var contactPersonSummary: ContactPersonSummary?,
    @SerializedName("pnrInfo")
    var pnrInfo: PnrInfo?,
    @SerializedName("totalFare")
    var totalFare: Money?,
    @SerializedName("totalFareDetailList")
    var totalFareDetailList: List<Fare>?,
    @SerializedName("insuranceAvailable")
    var insuranceAvailable: Boolean?,
    @SerializedName("insurancePolicyNumber")
    private var insurancePolicyNumber: String?,
    @SerializedName("insurancePassportNo")
    var insurancePassportNo: String?,
    @SerializedName("ticketNumberList")
    var ticketNumberList: List<String>?,
    @SerializedName("baggageDimension")
    var baggageDimension: BaggageDimension?,
    @SerializedName("departureFlight")
    var departureFlight: ReservationFlight?,
    @SerializedName("returnFlight")
    var returnFlight: ReservationFlight?
)
