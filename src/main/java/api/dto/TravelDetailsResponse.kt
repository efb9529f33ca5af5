/*
 * Returns the travel details of a reservation. PNR info, flight details, the passenger list and
 * the verification flag are non-null. Baggage dimension, action, announcement, related PNR group,
 * contact summary, insurance policy number, the PrivoNex button flag and the PrivoNex flight list
 * may be null. pnrBundleInfoList uses ReservationFlight, the same type as flightDetails.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class TravelDetailsResponse(
    @SerializedName("pnrInfo")
    val pnrInfo: PnrInfo,
    @SerializedName("flightDetails")
    val flightDetails: ReservationFlight,
    @SerializedName("passengerList")
    val passengerList: List<Passenger>,
    @SerializedName("baggageDimension")
    val baggageDimension: BaggageDimension?,
    @SerializedName("verificationRequired")
    val verificationRequired: Boolean,
    @SerializedName("action")
    val action: TravelAction?,
    @SerializedName("announcement")
    val announcement: TravelAnnouncement?,
    @SerializedName("relatedPnrGroup")
    val relatedPnrGroup: RelatedPnrGroup?,
    @SerializedName("contactPersonSummary")
    val contactPersonSummary: ContactPersonSummary?,
    @SerializedName("insurancePolicyNumber")
    val insurancePolicyNumber: String?,
    @SerializedName("displayPrivoNexButton")
    val displayPrivoNexButton: Boolean?,
    @SerializedName("pnrBundleInfoList")
    val pnrBundleInfoList: List<ReservationFlight>?,
    @SerializedName("privoNexFlightList")
    val privoNexFlightList: List<PrivoNexFlight>?
)
