/*
 * Immutable request body serialized by Gson to ask for the availability of other SSRs on a PNR.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.CampaignFilter

/**
 * Departure flights and segment IDs, passenger and infant counts, currency, the ffRedemption flag
 * and the campaign filter are required, while return flights and segment IDs, both bundle IDs,
 * total points and the insurance and IFE flags are nullable, so the return side can be left null.
 */
data class SearchOtherSsrAvailabilityRequest(
  @SerializedName("pnrId") val pnrId: String,
  @SerializedName("currency") val currency: String,
  @SerializedName("ffRedemption") val ffRedemption: Boolean,
  @SerializedName("passengerCount") val passengerCount: Int,
  @SerializedName("infantCount") val infantCount: Int,
  @SerializedName("departureFlightList") val departureFlightList: List<FlightFlex>,
  @SerializedName("filter") val filter: CampaignFilter,
  @SerializedName("departureSegmentIdList") val departureSegmentIdList: List<String>,
  @SerializedName("insuranceAvailable") val insuranceAvailable: Boolean?,
  @SerializedName("ifeAvailable") val ifeAvailable: Boolean?,
  @SerializedName("returnFlightList") val returnFlightList: List<FlightFlex>?,
  @SerializedName("totalPoints") val totalPoints: Double?,
  @SerializedName("returnSegmentIdList") val returnSegmentIdList: List<String>?,
  @SerializedName("departureBundleId") val departureBundleId: String?,
  @SerializedName("returnBundleId") val returnBundleId: String?
)
