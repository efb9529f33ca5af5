/*
 * Holds a passenger's identity document, visa and passport details as a flat data class, built
 * from a PassengerApisData that may be null. The reverse mapping lives in the extension file that
 * follows. Every field has a default, so the class can also be created with no arguments at all.
 */
package app.barcode

import app.model3.PassengerApisData
import app.util4.longOrZero
import app.util4.orFalse
import app.booking.model.PassportOperationTypeFactory
import kotlin.collections.emptyList

/**
 * Strings default to empty, flags to false, ids to 0, the visa list to empty and the wrapper
 * fields to null. The wrapper fields can be null only when the object is built through this
 * primary constructor, because the secondary constructor always creates a wrapper instance.
 */
data class RoomPGSApisDetailedData(
    val birthDate: RoomDateWrapper? = null,
    val documentNumber: String = "",
    val documentPlace: String = "",
    val documentType: String = "",
    val gender: RoomPGSGender? = null,
    val passengerId: String = "",
    val name: String = "",
    val surname: String = "",
    val nationality: String = "",
    val documentExpireDate: RoomDateWrapper? = null,
    val nationalId: String = "",
    val documentExpireDateEnable: Boolean = false,
    val visaAcquired: Boolean = false,
    val visaEnable: Boolean = false,
    val visaNumber: String = "",
    val visaPlace: String = "",
    val visaTypeList: List<app.barcode.PgsVisaType> = emptyList(),
    val seqId: Long = 0L,
    val operationType: RoomPassportOperationType? = null,
    val passportNationality: String = "",
    val passportDocumentPlace: String = "",
    val autoPassportId: Long = 0L,
    val autoPassportSave: Boolean = false
) {

    /**
     * Reads each source field through a safe call, so a null source gives empty strings, an empty
     * visa list and wrappers built from null, never null wrapper fields. For example, a source
     * whose visaTypeList holds two entries gives two PgsVisaType items in the same order. The
     * operation type is first resolved through PassportOperationTypeFactory, and its value is then
     * wrapped.
     */
    constructor(pgsApisDetailedData: PassengerApisData?) : this(
        birthDate = RoomDateWrapper(pgsApisDetailedData?.birthDate),
        documentNumber = pgsApisDetailedData?.documentNumber ?: "",
        documentPlace = pgsApisDetailedData?.documentPlace ?: "",
        documentType = pgsApisDetailedData?.documentType ?: "",
        gender = RoomPGSGender(pgsApisDetailedData?.gender),
        passengerId = pgsApisDetailedData?.passengerId ?: "",
        name = pgsApisDetailedData?.name ?: "",
        surname = pgsApisDetailedData?.surname ?: "",
        nationality = pgsApisDetailedData?.nationality ?: "",
        documentExpireDate = RoomDateWrapper(pgsApisDetailedData?.documentExpireDate),
        nationalId = pgsApisDetailedData?.nationalId ?: "",
        documentExpireDateEnable = pgsApisDetailedData?.documentExpireDateEnable.orFalse(),
        visaAcquired = pgsApisDetailedData?.visaAcquired.orFalse(),
        visaEnable = pgsApisDetailedData?.visaEnable.orFalse(),
        visaNumber = pgsApisDetailedData?.visaNumber ?: "",
        visaPlace = pgsApisDetailedData?.visaPlace ?: "",
        visaTypeList = (pgsApisDetailedData?.visaTypeList ?: emptyList()).map { app.barcode.PgsVisaType(it) },
        seqId = pgsApisDetailedData?.seqId.longOrZero(),
        operationType = RoomPassportOperationType(PassportOperationTypeFactory.create(pgsApisDetailedData?.operationType).value),
        passportNationality = pgsApisDetailedData?.passportNationality ?: "",
        passportDocumentPlace = pgsApisDetailedData?.passportDocumentPlace ?: "",
        autoPassportId = pgsApisDetailedData?.autoPassportId.longOrZero(),
        autoPassportSave = pgsApisDetailedData?.autoPassportSave.orFalse()
    )
}
