/*
 * Gson-mapped baggage state for one passenger: flags enabling selection for it and for all
 * passengers, a total weight, the available Baggage entries, and a nullable warning and extra
 * weight.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class PassengerBaggage(

	@SerializedName("passengerId")
	var passengerId: String,

	@SerializedName("enableBaggageSelection")
	var enableBaggageSelection: Boolean,

	@SerializedName("totalWeight")
	var totalWeight: Int,

	@SerializedName("enableAllPassengerSelection")
	var enableAllPassengerSelection: Boolean,

	@SerializedName("baggageList")
	var baggageList: List<Baggage>,

	@SerializedName("maxBaggageWarningMessage")
	var maxBaggageWarningMessage: TranslatableString?,

	@SerializedName("extraWeight")
	var extraWeight: Int?
)
