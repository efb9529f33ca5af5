/*
 * Carries a member's identity-document details as JSON through Gson: name, gender, nationality,
 * document data, and birth and expiry dates.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.Gender
import java.time.LocalDateTime

/**
 * Gson has no built-in java.time support, so the JSON form of birthDate and documentExpireDate
 * depends on how Gson is configured. Only sequenceId may be null.
 */
data class CreateMemberPassportType(
    @SerializedName("name")
    val name: String,
    @SerializedName("surname")
    val surname: String,
    @SerializedName("gender")
    val gender: Gender,
    @SerializedName("birthDate")
    val birthDate: LocalDateTime,
    @SerializedName("nationality")
    val nationality: String,
    @SerializedName("documentType")
    val documentType: String,
    @SerializedName("documentPlace")
    val documentPlace: String,
    @SerializedName("documentNumber")
    val documentNumber: String,
    @SerializedName("documentExpireDate")
    val documentExpireDate: LocalDateTime,
    @SerializedName("sequenceId")
    val sequenceId: Long?
)
