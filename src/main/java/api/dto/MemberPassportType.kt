/*
 * Holds a member's passport or travel document details.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.Gender
import java.time.LocalDate

/**
 * All fields are nullable and read-only. birthDate and documentExpireDate are LocalDate values
 * with no time part, and gender uses the Gender type rather than text.
 */
data class MemberPassportType(
    @SerializedName("name")
    val name: String?,

    @SerializedName("surname")
    val surname: String?,

    @SerializedName("gender")
    val gender: Gender?,

    @SerializedName("birthDate")
    val birthDate: LocalDate?,

    @SerializedName("nationality")
    val nationality: String?,

    @SerializedName("documentType")
    val documentType: String?,

    @SerializedName("documentPlace")
    val documentPlace: String?,

    @SerializedName("documentNumber")
    val documentNumber: String?,

    @SerializedName("documentExpireDate")
    val documentExpireDate: LocalDate?
)
