/*
 * Carries one passenger's identity, travel document and visa details for JSON exchange through
 * Gson.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.api.model.PassportOperationType
import com.lorberix.mea.pegasus.api.model.VisaEntryTypeEnum
import com.lorberix.mea.pegasus.api.model.VisaTypeEnum
import java.time.LocalDate

data class TimaticApisData(
    @SerializedName("birthDate")
    val birthDate: LocalDate,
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
    @SerializedName("hasVisa")
    val hasVisa: Boolean?,
    @SerializedName("visaEnable")
    val visaEnable: Boolean?,
    @SerializedName("visaNumber")
    val visaNumber: String?,
    @SerializedName("visaPlace")
    val visaPlace: String?,
    @SerializedName("visaTypeList")
    val visaTypeList: List<VisaTypeEnum>?,
    @SerializedName("visaEntryTypeList")
    val visaEntryTypeList: List<VisaEntryTypeEnum>?,
)
