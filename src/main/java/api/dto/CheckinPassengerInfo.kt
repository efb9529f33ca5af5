/*
 * Carries one check-in passenger's identifier, name and surname as Gson-mapped JSON fields, all
 * nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CheckinPassengerInfo(

		@field:SerializedName("passengerId")
		val passengerId: String?,

		@field:SerializedName("name")
		val name: String?,

		@field:SerializedName("surname")
		val surname: String?
)
