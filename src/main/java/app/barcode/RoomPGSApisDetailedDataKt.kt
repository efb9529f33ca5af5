/*
 * Converts the stored record back into PassengerApisData field by field, supplying defaults only
 * where a wrapper field is null.
 */
package app.barcode

import app.date.DateWrapper
import app.model3.PassengerApisData
import app.model3.PassengerGender
import app.util4.longOrZero
import app.util4.orFalse
import com.lorberix.mea.pegasus.api.model.Gender

/**
 * A null birthDate becomes an empty DateWrapper() and a null gender becomes
 * PassengerGender(Gender.U), but a null documentExpireDate or operationType passes through as
 * null. Visa types are converted one at a time, keeping the list's order and size. Strings are
 * copied unchanged, so an empty string stays empty and does not turn back into null.
 */
fun RoomPGSApisDetailedData.toPgsApisDetailedData() =
    PassengerApisData(
        birthDate = birthDate?.toDateWrapper() ?: DateWrapper(),
        documentNumber = documentNumber,
        documentPlace = documentPlace,
        documentType = documentType,
        gender = gender?.toPgsGender()
            ?: PassengerGender(Gender.U),
        passengerId = passengerId,
        name = name,
        surname = surname,
        nationality = nationality,
        documentExpireDate = documentExpireDate?.toDateWrapper(),
        nationalId = nationalId,
        documentExpireDateEnable = documentExpireDateEnable.orFalse(),
        visaAcquired = visaAcquired.orFalse(),
        visaEnable = visaEnable.orFalse(),
        visaNumber = visaNumber,
        visaPlace = visaPlace,
        visaTypeList = visaTypeList.map { it.toVisaTypeDto() },
        seqId = seqId.longOrZero(),
        operationType = operationType?.toPassportOperationTypeEnum(),
        passportNationality = passportNationality,
        passportDocumentPlace = passportDocumentPlace,
        autoPassportId = autoPassportId.longOrZero(),
        autoPassportSave = autoPassportSave.orFalse()
    )
