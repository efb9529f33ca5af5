package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Response for the user points activities
 *
 */
data class MemberPointsActivitiesResponse(

	@field:SerializedName("flightActivityList")
	var flightActivityList: List<FlightActivity>? = null,

	@field:SerializedName("additionalActivityList")
	var additionalActivityList: List<PartnerActivity>? = null,

	@field:SerializedName("partnerActivityList")
	var partnerActivityList: List<PartnerActivity>? = null,

	@field:SerializedName("creditCardActivityList")
	var creditCardActivityList: List<PartnerActivity>? = null,

	@field:SerializedName("otherActivityList")
	var otherActivityList: List<PartnerActivity>? = null,

	@field:SerializedName("totalAllFlightsAndAdjustmentsPoints")
	var totalAllFlightsAndAdjustmentsPoints: Double? = null,

	@field:SerializedName("totalPointsAdditional")
	var totalPointsAdditional: Double? = null,

	@field:SerializedName("totalPointsPartner")
	var totalPointsPartner: Double? = null,

	@field:SerializedName("totalPointsCreditCard")
	var totalPointsCreditCard: Double? = null,

	@field:SerializedName("totalPointsOther")
	var totalPointsOther: Double? = null,

	@field:SerializedName("totalPointsActivity")
	var totalPointsActivity: Double? = null
)
