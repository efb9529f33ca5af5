/*
 * Carries the lookup keys for a flight-point query to JSON through Gson.
 */
package api.dto

import com.google.gson.annotations.SerializedName

import java.time.LocalDate

/**
 * Only phoneNumber and pnrId are non-nullable. birthDate, name and surname are optional.
 */
data class GetFlightPointRequest
(
		@SerializedName("phoneNumber")
		val phoneNumber: PhoneNumber,
		@SerializedName("pnrId")
		val pnrId: String,
		@SerializedName("birthDate")
		val birthDate: LocalDate?,
		@SerializedName("name")
		val name: String?,
		@SerializedName("surname")
		val surname: String?
)
