/*
 * Gson-mapped passport details for updating a member's document: documentNumber is required and
 * every other field is nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.Gender
import java.time.LocalDateTime

/**
 * Gson has no built-in java.time adapter, so the JSON form of birthDate and documentExpireDate
 * depends on whichever adapter is registered on the Gson instance in use.
 */
data class UpdateMemberPassportType(
  @SerializedName("documentNumber") val documentNumber: String,
  @SerializedName("name") val name: String?,
  @SerializedName("surname") val surname: String?,
  @SerializedName("gender") val gender: Gender?,
  @SerializedName("birthDate") val birthDate: LocalDateTime?,
  @SerializedName("nationality") val nationality: String?,
  @SerializedName("documentType") val documentType: String?,
  @SerializedName("documentPlace") val documentPlace: String?,
  @SerializedName("documentExpireDate") val documentExpireDate: LocalDateTime?,
  @SerializedName("sequenceId") val sequenceId: Long?
)
