/*
 * Gson model for a filtered booking (PNR) reply: passengers, contact summary, fares, insurance
 * data, ticket numbers, flights, related PNR group, missing SSRs and check-in and verification
 * flags. Every property is nullable, so callers must handle absent keys. Gson fills each property
 * from the JSON key in its annotation, not from the Kotlin name.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Several names differ from their keys: passengers reads "passengerList", ticketNumbers reads
 * "ticketNumberList", flights reads "flightList" and missingSsrs reads "missingSsrList". The fare
 * appears as a Money total, a single Fare detail and a Fare list.
 */
data class FilteredPnrSecuredResponse(
        @SerializedName("passengerList")
        var passengers: List<Passenger>?,
        @SerializedName("contactPersonSummary") var contactPersonSummary: ContactPersonSummary?,
        @SerializedName("pnrInfo")
        var pnrInfo: PnrInfo?,
        @SerializedName("totalFare")
        var totalFare: Money?,
        @SerializedName("totalFareDetailList") var totalFareDetailList: List<Fare>?,
        @SerializedName("insuranceAvailable") var insuranceAvailable: Boolean?,
        @SerializedName("insurancePolicyNumber") var insurancePolicyNumber: String?,
        @SerializedName("insurancePassportNo") var insurancePassportNo: String?,

        @SerializedName("ticketNumberList") var ticketNumbers: List<String>?,
        @SerializedName("flightList") var flights: List<ReservationFlight>?,
        @SerializedName("relatedPnrGroup") var relatedPnrGroup: RelatedPnrGroup?,
        @SerializedName("totalFareDetail") var totalFareDetail: Fare?,
        @SerializedName("missingSsrList") var missingSsrs: List<MissingSsr>?,
        @SerializedName("allSeatsCheckedIn") var allSeatsCheckedIn: Boolean?,
        @SerializedName("verificationRequired") var verificationRequired: Boolean?,
        @SerializedName("remainingDays") var remainingDays: Int?
)
