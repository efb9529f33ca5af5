/*
 * Carries one passenger's identity, travel document and visa details, with each property bound
 * through SerializedName to a JSON key of the same name.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.api.model.PassportOperationType
import java.time.LocalDate

/**
 * Only gender, passengerId, name, surname and nationality are non-null, and every other field may
 * be null or absent from the JSON. Gson fills fields reflectively without Kotlin null checks, so a
 * missing non-null key still yields null at runtime. The two LocalDate fields depend on whatever
 * date handling the Gson instance is configured with. visaTypeList and visaEntryTypeList nest
 * ApisVisa and VisaEntryType objects.
 */
data class ApisDetailedData(
    @SerializedName("birthDate")
    val birthDate: LocalDate?,

    @SerializedName("gender")
    val gender: Gender,

    @SerializedName("passengerId")
    val passengerId: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("surname")
    val surname: String,

    @SerializedName("nationality")
    val nationality: String,

    @SerializedName("documentExpireDate")
    val documentExpireDate: LocalDate?,

    @SerializedName("documentNumber")
    val documentNumber: String?,

    @SerializedName("documentPlace")
    val documentPlace: String?,

    @SerializedName("documentType")
    val documentType: String?,

    @SerializedName("nationalId")
    val nationalId: String?,

    @SerializedName("passportNationality")
    val passportNationality: String?,

    @SerializedName("operationType")
    val operationType: PassportOperationType?,

    @SerializedName("sequenceId")
    val sequenceId: Long?,

    @SerializedName("passportDocumentPlace")
    val passportDocumentPlace: String?,

    @SerializedName("autoPassportId")
    val autoPassportId: Long?,

    @SerializedName("autoPassportSave")
    val autoPassportSave: Boolean?,

    @SerializedName("documentExpireDateEnable")
    val documentExpireDateEnable: Boolean?,

    @SerializedName("visaAcquired")
    val visaAcquired: Boolean?,

    @SerializedName("visaEnable")
    val visaEnable: Boolean?,

    @SerializedName("visaNumber")
    val visaNumber: String?,

    @SerializedName("visaPlace")
    val visaPlace: String?,

    @SerializedName("visaTypeList")
    val visaTypeList: List<ApisVisa>?,

    @SerializedName("visaEntryTypeList")
    val visaEntryTypeList: List<VisaEntryType>?
)
