/*
 * Carries one passenger's travel-document and visa details through the app, converting from and
 * back to the API's ApisDetailedData and moving between Android components as a Parcelable. The
 * secondary constructor maps incoming API data, and toApisDetailedData builds the outgoing API
 * shape. writeToParcel and PassengerApisDataCreator.createFromParcel serialise every field in one
 * fixed order that both must share. The var fields after visaTypeList can be changed after
 * construction, and a parcel captures whatever values they hold when it is written.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.ApisDetailedData
import app.date.DateWrapper
import app.util4.longOrZero
import app.util4.orFalse
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.api.model.PassportOperationType

/**
 * Fields from seqId onward are mutable and default to null or false, so callers building an
 * instance by hand may omit them.
 */
data class PassengerApisData(
    val birthDate: DateWrapper,
    val documentNumber: String?,
    val documentPlace: String?,
    val documentType: String?,
    val gender: PassengerGender,
    val passengerId: String,
    val name: String,
    val surname: String,
    val nationality: String?,
    val documentExpireDate: DateWrapper?,
    val nationalId: String?,
    val documentExpireDateEnable: Boolean,
    val visaAcquired: Boolean?,
    val visaEnable: Boolean?,
    val visaNumber: String?,
    val visaPlace: String?,
    val visaTypeList: List<PGSVisaType>?,
    var seqId: Long? = null,
    var operationType: PassportOperationType? = null,
    var passportNationality: String? = null,
    var passportDocumentPlace: String? = null,
    var autoPassportId: Long? = null,
    var autoPassportSave: Boolean = false,
    var visaEntryTypeList: List<VisaEntryType>? = null
) : Parcelable {

    /**
     * Null visa lists become empty lists before mapping, so an instance built here never has a
     * null visaTypeList or visaEntryTypeList; passportDocumentPlace is not taken from the API data
     * and keeps its default null.
     */
    constructor(apisDetailedData: ApisDetailedData) : this(
        birthDate = DateWrapper(apisDetailedData.birthDate),
        documentNumber = apisDetailedData.documentNumber,
        documentPlace = apisDetailedData.documentPlace,
        documentType = apisDetailedData.documentType,
        gender = PassengerGender(apisDetailedData.gender),
        passengerId = apisDetailedData.passengerId,
        name = apisDetailedData.name,
        surname = apisDetailedData.surname,
        nationality = apisDetailedData.nationality,
        documentExpireDate = DateWrapper(apisDetailedData.documentExpireDate),
        nationalId = apisDetailedData.nationalId,
        documentExpireDateEnable = apisDetailedData.documentExpireDateEnable.orFalse(),
        visaAcquired = apisDetailedData.visaAcquired,
        visaEnable = apisDetailedData.visaEnable,
        visaNumber = apisDetailedData.visaNumber,
        visaPlace = apisDetailedData.visaPlace,
        visaTypeList = (apisDetailedData.visaTypeList ?: emptyList()).map { PGSVisaType(it) },
        seqId = apisDetailedData.sequenceId,
        operationType = apisDetailedData.operationType,
        passportNationality = apisDetailedData.passportNationality,
        autoPassportId = apisDetailedData.autoPassportId.longOrZero(),
        autoPassportSave = apisDetailedData.autoPassportSave.orFalse(),
        visaEntryTypeList = (apisDetailedData.visaEntryTypeList ?: emptyList()).map { VisaEntryType(it) }
    )

    /**
     * A null gender mapping becomes Gender.U and a null nationality becomes an empty string. The
     * auto-passport, expire-enable and visa fields other than visaEntryTypeList are sent as null
     * whatever this object holds.
     */
    fun toApisDetailedData(): ApisDetailedData {
        return ApisDetailedData(
            birthDate = birthDate.toLocalDate(),
            documentExpireDate = documentExpireDate?.toLocalDate(),
            documentNumber = documentNumber,
            documentPlace = documentPlace,
            documentType = documentType,
            gender = gender.toGender() ?: Gender.U,
            name = name,
            nationality = nationality ?: "",
            nationalId = nationalId,
            passengerId = passengerId,
            surname = surname,
            sequenceId = seqId,
            operationType = operationType,
            passportNationality = passportNationality,
            passportDocumentPlace = passportDocumentPlace,
            autoPassportId = null,
            autoPassportSave = null,
            documentExpireDateEnable = null,
            visaAcquired = null,
            visaEnable = null,
            visaNumber = null,
            visaPlace = null,
            visaTypeList = null,
            visaEntryTypeList = visaEntryTypeList?.map { it.toApiModel() }
        )
    }

    override fun toString(): String {
        return "PGSApisDetailedData(birthDate=$birthDate, documentNumber=$documentNumber, " +
            "documentPlace=$documentPlace, documentType=$documentType, gender=$gender, " +
            "passengerId=$passengerId, name=$name, surname=$surname, nationality=$nationality, " +
            "documentExpireDate=$documentExpireDate, nationalId=$nationalId, " +
            "documentExpireDateEnable=$documentExpireDateEnable, visaAcquired=$visaAcquired, " +
            "visaEnable=$visaEnable, visaNumber=$visaNumber, visaPlace=$visaPlace, " +
            "visaTypeList=$visaTypeList, seqId=$seqId, operationType=$operationType, " +
            "passportNationality=$passportNationality, passportDocumentPlace=$passportDocumentPlace, " +
            "autoPassportId=$autoPassportId, autoPassportSave=$autoPassportSave, " +
            "visaEntryTypeList=$visaEntryTypeList)"
    }

    /**
     * Fields are written in the exact order createFromParcel reads them; adding, removing or
     * reordering a field on one side only shifts every later read and corrupts the result.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        birthDate.writeToParcel(parcel, flags)
        parcel.writeString(this.documentNumber)
        parcel.writeString(this.documentPlace)
        parcel.writeString(this.documentType)
        gender.writeToParcel(parcel, flags)
        parcel.writeString(this.passengerId)
        parcel.writeString(this.name)
        parcel.writeString(this.surname)
        parcel.writeString(this.nationality)
        // Nullable values start with a presence int: 0 means null and nothing follows, 1 means the
        // value follows.
        if (documentExpireDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            documentExpireDate.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.nationalId)
        // Non-nullable Booleans are written as a single int with no presence flag.
        parcel.writeInt(if (this.documentExpireDateEnable) 1 else 0)
        if (visaAcquired == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (visaAcquired) 1 else 0)
        }
        if (this.visaEnable == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.visaEnable) 1 else 0)
        }
        parcel.writeString(this.visaNumber)
        parcel.writeString(this.visaPlace)
        // Lists are written as a flag, then the size, then each element's own parcel form; an
        // empty list writes 1 then 0 and nothing more, and reads back as an empty list rather than
        // null.
        if (this.visaTypeList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.visaTypeList.size)
            this.visaTypeList.forEach { it.writeToParcel(parcel, flags) }
        }
        if (this.seqId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because a var property cannot be smart-cast after the null check.
            parcel.writeLong(this.seqId!!)
        }
        if (this.operationType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(this.operationType!!.name)
        }
        parcel.writeString(this.passportNationality)
        parcel.writeString(this.passportDocumentPlace)
        if (this.autoPassportId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(this.autoPassportId!!)
        }
        parcel.writeInt(if (this.autoPassportSave) 1 else 0)
        if (this.visaEntryTypeList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.visaEntryTypeList!!.size)
            this.visaEntryTypeList!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents() = 0

    /**
     * Suppresses Detekt's complexity check for the long but linear createFromParcel.
     */
    @Suppress("Detekt.ComplexMethod")
    class PassengerApisDataCreator : Parcelable.Creator<PassengerApisData> {

        /**
         * Reads each field in writeToParcel's order; nested objects are rebuilt through their own
         * CREATOR, which must read back what their writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): PassengerApisData {
            val birthDate = DateWrapper.CREATOR.createFromParcel(parcel)
            val documentNumber = parcel.readString()
            val documentPlace = parcel.readString()
            val documentType = parcel.readString()
            val gender = PassengerGender.CREATOR.createFromParcel(parcel)
            val passengerId = parcel.readString()
            val name = parcel.readString()
            val surname = parcel.readString()
            val nationality = parcel.readString()
            // documentExpireDate is the nullable date, so it is read only when its flag is
            // non-zero, unlike birthDate.
            val documentExpireDate = when (parcel.readInt() != 0) {
                true -> DateWrapper.CREATOR.createFromParcel(parcel)
                else -> null
            }
            val nationalId = parcel.readString()
            // Read as one int with no presence flag, matching how writeToParcel wrote this
            // Boolean.
            val documentExpireDateEnable = parcel.readInt() != 0
            val visaAcquired = when (parcel.readInt() != 0) {
                true -> parcel.readInt() != 0
                else -> null
            }
            val visaEnable = when (parcel.readInt() != 0) {
                true -> parcel.readInt() != 0
                else -> null
            }
            val visaNumber = parcel.readString()
            val visaPlace = parcel.readString()
            val visaTypeList = when (parcel.readInt() != 0) {
                true -> {
                    // The loop reads listSize elements: a flag of 1 and a size of 2 consume two
                    // PGSVisaType records before the seqId flag is read.
                    val listSize = parcel.readInt()
                    val visaTypeCreator = PGSVisaType.CREATOR
                    val visaTypeList = arrayListOf<PGSVisaType>()
                    var i = 0
                    while (i < listSize) {
                        visaTypeList.add(
                            visaTypeCreator.createFromParcel(parcel)
                        )
                        ++i
                    }
                    visaTypeList
                }
                else -> null
            }
            val seqId = when (parcel.readInt() != 0) {
                true -> parcel.readLong()
                else -> null
            }
            val operationType = when (parcel.readInt() != 0) {
                // valueOf throws IllegalArgumentException if the stored name matches no constant,
                // and !! throws if the string read back is null.
                true -> PassportOperationType.valueOf(parcel.readString()!!)
                else -> null
            }
            val passportNationality = parcel.readString()
            val passportDocumentPlace = parcel.readString()
            val autoPassportId = when (parcel.readInt() != 0) {
                true -> parcel.readLong()
                else -> null
            }
            val autoPassportSave = parcel.readInt() != 0
            val visaEntryTypeList = when (parcel.readInt() != 0) {
                true -> {
                    val listSize = parcel.readInt()
                    val visaEntryTypeCreator = VisaEntryType.CREATOR
                    val visaEntryTypeList = arrayListOf<VisaEntryType>()
                    var i = 0
                    while (i < listSize) {
                        visaEntryTypeList.add(
                            visaEntryTypeCreator.createFromParcel(parcel)
                        )
                        ++i
                    }
                    visaEntryTypeList
                }
                else -> null
            }
            // passengerId, name and surname are non-null in the class, so a null string read for
            // any of them ends in a NullPointerException from !!.
            return PassengerApisData(
                birthDate = birthDate,
                documentNumber = documentNumber,
                documentPlace = documentPlace,
                documentType = documentType,
                gender = gender,
                passengerId = passengerId!!,
                name = name!!,
                surname = surname!!,
                nationality = nationality,
                documentExpireDate = documentExpireDate,
                nationalId = nationalId,
                documentExpireDateEnable = documentExpireDateEnable,
                visaAcquired = visaAcquired,
                visaEnable = visaEnable,
                visaNumber = visaNumber,
                visaPlace = visaPlace,
                visaTypeList = visaTypeList,
                seqId = seqId,
                operationType = operationType,
                passportNationality = passportNationality,
                passportDocumentPlace = passportDocumentPlace,
                autoPassportId = autoPassportId,
                autoPassportSave = autoPassportSave,
                visaEntryTypeList = visaEntryTypeList
            )
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<PassengerApisData?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerApisData> = PassengerApisDataCreator()
    }
}
