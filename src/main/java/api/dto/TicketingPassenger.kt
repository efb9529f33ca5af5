/*
 * Identifies one ticketing passenger by name, surname and id, all nullable fields.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class TicketingPassenger(
    @SerializedName("name")
    val name: String?,
    @SerializedName("surname")
    val surname: String?,
    @SerializedName("passengerId")
    val passengerId: String?
)
