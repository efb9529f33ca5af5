/*
 * Describes, as a Gson-serialized JSON body, the request that creates an easy PNR: passenger
 * counts per type, the flight PNR list, currency, popup and upgrade flags, captcha answer and
 * booking step. Adult count, flight list, currency, hesCheckRequired and upgradeButtonClicked are
 * declared non-null; every other field is nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.BookingStep

/**
 * Both map fields hold string-to-string pairs, which Gson writes as JSON objects.
 */
data class CreateEasyPnrRequest(

	@field:SerializedName("adultCount")
	val adultCount: Int,

	@field:SerializedName("flightPnrList")
	val flightPnrList: List<FlightPnr>,

	@field:SerializedName("hesCheckRequired")
	val hesCheckRequired: Boolean,

	@field:SerializedName("currency")
	val currency: String,

	@field:SerializedName("upgradeButtonClicked")
	val upgradeButtonClicked: Boolean,

	@field:SerializedName("childCount")
	val childCount: Int?,

	@field:SerializedName("infantCount")
	val infantCount: Int?,

	@field:SerializedName("soldierCount")
	val soldierCount: Int?,

	@field:SerializedName("affiliate")
	val affiliate: Affiliate?,

	@field:SerializedName("ffRedemption")
	val ffRedemption: Boolean?,

	@field:SerializedName("captchaResponse")
	val captchaResponse: String?,

	@field:SerializedName("clickedPopup")
	val clickedPopup: Boolean?,

	@field:SerializedName("showedPopup")
	val showedPopup: Boolean?,

	@field:SerializedName("bookingStep")
	val bookingStep: BookingStep?,

	@field:SerializedName("oldPackageIdBySegmentMap")
	val oldPackageIdBySegmentMap: Map<String, String>?,

	@field:SerializedName("oldBundleFareIdBySegmentMap")
	val oldBundleFareIdBySegmentMap: Map<String, String>?
)
