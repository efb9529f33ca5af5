package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.api.model.PassportOperationType
import java.time.LocalDate

/**
 * Apis data model class
 */
data class ApisData(
    @SerializedName("birthDate")
    private val birthDate: LocalDate,
    @SerializedName("gender")
    private val gender: Gender,
    @SerializedName("passengerId")
    private val passengerId: String,
    @SerializedName("name")
    private val name: String,
    @SerializedName("surname")
    private val surname: String,
    @SerializedName("nationality")
    private val nationality: String,
    @SerializedName("documentExpireDate")
    private val documentExpireDate: LocalDate?,
    @SerializedName("documentNumber")
    private val documentNumber: String?,
    @SerializedName("documentPlace")
    private val documentPlace: String?,
    @SerializedName("documentType")
    private val documentType: String?,
    @SerializedName("nationalId")
    private val nationalId: String?,
    @SerializedName("passportNationality")
    private val passportNationality: String?,
    @SerializedName("operationType")
    private val operationType: PassportOperationType?,
    @SerializedName("sequenceId")
    private val sequenceId: Long?,
    @SerializedName("passportDocumentPlace")
    private val passportDocumentPlace: String?,
    @SerializedName("autoPassportId")
    private val autoPassportId: Long?,
    @SerializedName("autoPassportSave")
    private val autoPassportSave: Boolean?
)
