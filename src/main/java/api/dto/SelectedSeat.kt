/*
 * Pairs one passenger's identity (passengerId, name, surname, gender) with a seat designation and
 * its sellCode; every field is nullable, so partial JSON still maps.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.Gender

data class SelectedSeat(
    @SerializedName("selectedSeat")
    val selectedSeat: String?,
    @SerializedName("gender")
    val gender: Gender?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("surname")
    val surname: String?,
    @SerializedName("passengerId")
    val passengerId: String?,
    @SerializedName("sellCode")
    val sellCode: String?
)
