/*
 * Request body pairing a pnrId with a fare for adding insurance; passengerPassport may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class AddInsuranceRequest (
	@SerializedName("pnrId")
	val pnrId: String,
	@SerializedName("fare")
	val fare: Money,
	@SerializedName("passengerPassport")
	val passengerPassport: PassengerPassport?
)
