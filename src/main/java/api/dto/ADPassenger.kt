/*
 * Holds one passenger's identity fields mapped to JSON keys; every property is nullable, so any
 * key may be absent.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.Gender
import java.time.LocalDate

data class ADPassenger(
    @SerializedName("passengerId")
    val passengerId: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("surname")
    val surname: String?,
    @SerializedName("gender")
    val gender: Gender?,
    @SerializedName("birthDate")
    val birthDate: LocalDate?,
)
